/*
 * Abstract data binding for fragment_my: it holds the eleven click views as final fields and one
 * MineViewModel variable. The static inflate and bind methods pass the layout id to the
 * data-binding runtime. The runtime returns the concrete FragmentMyBindingImpl, which fills these
 * fields and implements setViewModel.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.fragment.mine.MineViewModel;

/**
 * Binding of fragment_my. The views below are the click targets; each click goes to
 * viewModel.onClick(view).
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final View btnQuit;

  @NonNull
  public final View ivDaijinquan;

  @NonNull
  public final View lineAbout;

  @NonNull
  public final View lineBlacklist;

  @NonNull
  public final View lineCircle;

  @NonNull
  public final View lineDaijinquan;

  @NonNull
  public final View lineFeedback;

  @NonNull
  public final View lineInvite;

  @NonNull
  public final View lineMyActivity;

  @NonNull
  public final View lineTicket;

  @NonNull
  public final View tvSetting;

  /**
   * setViewModel in the subclass writes this field and notifies BR.viewModel; getViewModel reads
   * it back.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The view parameters come in alphabetical order of field name, and the subclass must pass its
   * bindings array entries in exactly this order.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnQuit, View ivDaijinquan, View lineAbout, View lineBlacklist, View lineCircle,
      View lineDaijinquan, View lineFeedback, View lineInvite, View lineMyActivity,
      View lineTicket, View tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuit = btnQuit;
    this.ivDaijinquan = ivDaijinquan;
    this.lineAbout = lineAbout;
    this.lineBlacklist = lineBlacklist;
    this.lineCircle = lineCircle;
    this.lineDaijinquan = lineDaijinquan;
    this.lineFeedback = lineFeedback;
    this.lineInvite = lineInvite;
    this.lineMyActivity = lineMyActivity;
    this.lineTicket = lineTicket;
    this.tvSetting = tvSetting;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_my through the runtime; with attachToRoot false, the root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * There is no parent here, so the layout_ attributes of the layout's root element are ignored.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null,
        false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_my instead of inflating a new one.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return (FragmentMyBinding)bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_my);
  }
}
