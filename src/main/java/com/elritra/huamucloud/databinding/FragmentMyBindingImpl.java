/*
 * Concrete binding for fragment_my. The constructor collects the root and eleven id-mapped views,
 * hands the views to FragmentMyBinding, creates one click forwarder per view and requests a first
 * bind. executeBindings attaches the forwarders only when flag 0x2 is set, which invalidateAll
 * does; setViewModel sets only 0x1, so it re-attaches nothing. Each forwarder calls
 * _internalCallbackOnClick, which reads mViewModel at click time, so a new view model takes effect
 * without a rebind. After the field initialiser, every read and write of mDirtyFlags in this class
 * happens under synchronized(this).
 */
package com.elritra.huamucloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elritra.huamucloud.BR;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.fragment.mine.MineViewModel;

/**
 * The click views carry no binding tags, so mapBindings finds them by id. Every one of them has
 * the lambda binding (v) -> viewModel.onClick(v).
 */
public class FragmentMyBindingImpl extends FragmentMyBinding implements com.elritra.huamucloud.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the array that mapBindings returns; slot 0 holds
    // the root, so the views start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_quit, 1);
    sViewsWithIds.put(R.id.line_my_activity, 2);
    sViewsWithIds.put(R.id.line_invite, 3);
    sViewsWithIds.put(R.id.line_about, 4);
    sViewsWithIds.put(R.id.line_circle, 5);
    sViewsWithIds.put(R.id.line_ticket, 6);
    sViewsWithIds.put(R.id.line_feedback, 7);
    sViewsWithIds.put(R.id.tv_setting, 8);
    sViewsWithIds.put(R.id.line_daijinquan, 9);
    sViewsWithIds.put(R.id.iv_daijinquan, 10);
    sViewsWithIds.put(R.id.line_blacklist, 11);
  }
  // views
  @NonNull
  private final View mboundView0;
  // variables
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final View.OnClickListener mCallback4;
  @Nullable
  private final View.OnClickListener mCallback5;
  @Nullable
  private final View.OnClickListener mCallback6;
  @Nullable
  private final View.OnClickListener mCallback7;
  @Nullable
  private final View.OnClickListener mCallback8;
  @Nullable
  private final View.OnClickListener mCallback9;
  @Nullable
  private final View.OnClickListener mCallback10;
  @Nullable
  private final View.OnClickListener mCallback11;

  public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root plus the eleven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are chosen to match the parent's alphabetical parameter order: bindings[10] is
    // iv_daijinquan by the table above and lands in ivDaijinquan, the second parameter.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[10]
        , (View) bindings[4]
        , (View) bindings[11]
        , (View) bindings[5]
        , (View) bindings[9]
        , (View) bindings[7]
        , (View) bindings[3]
        , (View) bindings[2]
        , (View) bindings[6]
        , (View) bindings[8]
        );
    // The root's layout tag is cleared, and setRootTag then marks the root with this binding.
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 5);
    mCallback6 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 6);
    mCallback7 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 7);
    mCallback8 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 8);
    mCallback9 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 9);
    mCallback10 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 10);
    mCallback11 = new com.elritra.huamucloud.generated.callback.OnClickListener(this, 11);
    // Sets flag 0x2 and schedules executeBindings, which then attaches all eleven listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of OR-ing, so a pending 0x1 is dropped; executeBindings ignores 0x1, so no
      // work is lost.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, even 0x1 alone, which leads to no view change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is accepted; any other id returns false and changes nothing.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A value that is not a MineViewModel throws ClassCastException here.
      setViewModel((MineViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MineViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only flag 0x1 is set, so the requested rebind does not touch the listeners; clicks pick up
      // the new value on their own.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding watches no observable fields, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy, then clear, inside the lock: a setter that runs during this pass sets fresh bits for
      // the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
      // api target 1
      this.btnQuit.setOnClickListener(mCallback1);
      this.lineMyActivity.setOnClickListener(mCallback2);
      this.lineInvite.setOnClickListener(mCallback3);
      this.lineAbout.setOnClickListener(mCallback4);
      this.lineCircle.setOnClickListener(mCallback5);
      this.lineTicket.setOnClickListener(mCallback6);
      this.lineFeedback.setOnClickListener(mCallback7);
      this.tvSetting.setOnClickListener(mCallback8);
      this.lineDaijinquan.setOnClickListener(mCallback9);
      this.ivDaijinquan.setOnClickListener(mCallback10);
      this.lineBlacklist.setOnClickListener(mCallback11);
    }
  }

  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // every source (1..11) runs the same lambda
    // localize variables for thread safety
    // viewModel
    MineViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click made while no view model is set is dropped.
    if (viewModelJavaLangObjectNull) {
      viewModel.onClick(callbackArg_0);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
