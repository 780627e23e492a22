/*
 * Binds the certification-application layout, a LinearLayout root, to thirteen child views: six
 * TypefaceTextViews, two ImageViews, two LinearLayouts, a LineView, a RecyclerView and a TitleBar.
 * The inflate overloads create the tree and delegate to bind. bind checks the ids one at a time
 * and either returns a fully populated holder or throws, naming the first absent id. After
 * binding, callers reach every view through the final fields with no further lookups.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.LineView;
import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityApplyCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btCommit;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final LineView line;

  /**
   * findViewById is generic, so the assignment in bind casts to LinearLayout. If the layout puts
   * another view type under ll_applyStatus or ll_applying, bind fails with ClassCastException
   * rather than the missing-id exception.
   */
  @NonNull
  public final LinearLayout llApplyStatus;

  @NonNull
  public final LinearLayout llApplying;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvHiteInfo;

  @NonNull
  public final TypefaceTextView tvRemark;

  @NonNull
  public final TypefaceTextView tvSelect1;

  @NonNull
  public final TypefaceTextView tvSelect2;

  @NonNull
  public final TypefaceTextView tvStatusInfo;

  private ActivityApplyCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btCommit, @NonNull ImageView ivSelect1, @NonNull ImageView ivSelect2,
      @NonNull LineView line, @NonNull LinearLayout llApplyStatus,
      @NonNull LinearLayout llApplying, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TypefaceTextView tvHiteInfo,
      @NonNull TypefaceTextView tvRemark, @NonNull TypefaceTextView tvSelect1,
      @NonNull TypefaceTextView tvSelect2, @NonNull TypefaceTextView tvStatusInfo) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.line = line;
    this.llApplyStatus = llApplyStatus;
    this.llApplying = llApplying;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvHiteInfo = tvHiteInfo;
    this.tvRemark = tvRemark;
    this.tvSelect1 = tvSelect1;
    this.tvSelect2 = tvSelect2;
    this.tvStatusInfo = tvStatusInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ActivityApplyCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate. The caller attaches getRoot() itself, for example as the
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; if true were passed, inflate would return
    // parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_apply_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCertificationBinding bind(@NonNull View rootView) {
    // For example, with iv_select1 found but iv_select2 missing, the break happens while id equals
    // R.id.iv_select2, and the exception names that entry; later ids such as line are not looked
    // up at all.
    int id;
    missingId: {
      id = R.id.btCommit;
      TypefaceTextView btCommit = rootView.findViewById(R.id.btCommit);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.iv_select1;
      ImageView ivSelect1 = rootView.findViewById(R.id.iv_select1);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select2;
      ImageView ivSelect2 = rootView.findViewById(R.id.iv_select2);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.line;
      LineView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_applyStatus;
      LinearLayout llApplyStatus = rootView.findViewById(R.id.ll_applyStatus);
      if (llApplyStatus == null) {
        break missingId;
      }

      id = R.id.ll_applying;
      LinearLayout llApplying = rootView.findViewById(R.id.ll_applying);
      if (llApplying == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHiteInfo;
      TypefaceTextView tvHiteInfo = rootView.findViewById(R.id.tvHiteInfo);
      if (tvHiteInfo == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TypefaceTextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_select1;
      TypefaceTextView tvSelect1 = rootView.findViewById(R.id.tv_select1);
      if (tvSelect1 == null) {
        break missingId;
      }

      id = R.id.tv_select2;
      TypefaceTextView tvSelect2 = rootView.findViewById(R.id.tv_select2);
      if (tvSelect2 == null) {
        break missingId;
      }

      id = R.id.tvStatusInfo;
      TypefaceTextView tvStatusInfo = rootView.findViewById(R.id.tvStatusInfo);
      if (tvStatusInfo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the child lookups alone do not guarantee that, so
      // a different root type fails at this cast.
      return new ActivityApplyCertificationBinding((LinearLayout) rootView, btCommit, ivSelect1,
          ivSelect2, line, llApplyStatus, llApplying, recyclerView, titleBar, tvHiteInfo, tvRemark,
          tvSelect1, tvSelect2, tvStatusInfo);
    }
    // The id is turned into its resource name so that the message is readable; concat requires the
    // name to be non-null, which getResourceName returns or else throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
