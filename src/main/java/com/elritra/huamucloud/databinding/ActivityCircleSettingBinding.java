/*
 * Holds the views of the activity_circle_setting layout: a LinearLayout root with seven required
 * descendants, each exposed as a public final field. The inflate overloads build the tree and pass
 * it to bind. bind checks every child in turn and throws before construction if one is absent, so
 * a built instance never carries a null field.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.CircleImageView;
import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityCircleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btCommit;

  @NonNull
  public final EditText etCircleName;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCircleBg;

  @NonNull
  public final LinearLayout llChangeAvatar;

  @NonNull
  public final LinearLayout llChangeBg;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, passing views it has already checked.
   */
  private ActivityCircleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btCommit, @NonNull EditText etCircleName,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCircleBg,
      @NonNull LinearLayout llChangeAvatar, @NonNull LinearLayout llChangeBg,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etCircleName = etCircleName;
    this.ivAvatar = ivAvatar;
    this.ivCircleBg = ivCircleBg;
    this.llChangeAvatar = llChangeAvatar;
    this.llChangeBg = llChangeBg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static ActivityCircleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params, because inflation never attaches. A true
   * attachToParent adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityCircleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root attached just above stays inside parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the closing cast to succeed. The lookups follow field
   * order, so when bt_commit and titleBar are both absent, the error names bt_commit.
   */
  @NonNull
  public static ActivityCircleSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.bt_commit;
      TypefaceTextView btCommit = rootView.findViewById(id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_circle_name;
      EditText etCircleName = rootView.findViewById(id);
      if (etCircleName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_circle_bg;
      ImageView ivCircleBg = rootView.findViewById(id);
      if (ivCircleBg == null) {
        break missingId;
      }

      id = R.id.ll_change_avatar;
      LinearLayout llChangeAvatar = rootView.findViewById(id);
      if (llChangeAvatar == null) {
        break missingId;
      }

      id = R.id.ll_change_bg;
      LinearLayout llChangeBg = rootView.findViewById(id);
      if (llChangeBg == null) {
        break missingId;
      }

      // The titleBar ID comes from com.elritra.common.R, not from this module's R.
      id = com.elritra.common.R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All seven lookups passed; the binding keeps references to the same view objects found
      // inside rootView.
      return new ActivityCircleSettingBinding((LinearLayout) rootView, btCommit, etCircleName,
          ivAvatar, ivCircleBg, llChangeAvatar, llChangeBg, titleBar);
    }
    // id still holds the failing ID, since each assignment comes before its lookup;
    // getResourceName turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
