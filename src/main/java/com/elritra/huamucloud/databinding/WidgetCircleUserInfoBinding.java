/*
 * Gives typed access to the six required child views of the circle user info layout and its
 * ConstraintLayout root. inflate builds the view tree and delegates to bind. bind searches the
 * root by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so every field of a returned binding is non-null.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.CircleImageView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class WidgetCircleUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivUserType;

  @NonNull
  public final TypefaceTextView tvCircleName;

  @NonNull
  public final TypefaceTextView tvContent;

  @NonNull
  public final TypefaceTextView tvName;

  private WidgetCircleUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivReport, @NonNull ImageView ivUserType,
      @NonNull TypefaceTextView tvCircleName, @NonNull TypefaceTextView tvContent,
      @NonNull TypefaceTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivReport = ivReport;
    this.ivUserType = ivUserType;
    this.tvCircleName = tvCircleName;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCircleUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must give the root layout parameters when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCircleUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent; the view is attached separately below
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_circle_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCircleUserInfoBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The search covers only this root's subtree, so the same id used in other layouts does not
      // interfere.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      ImageView ivUserType = rootView.findViewById(id);
      if (ivUserType == null) {
        break missingId;
      }

      id = R.id.tv_circleName;
      TypefaceTextView tvCircleName = rootView.findViewById(id);
      if (tvCircleName == null) {
        break missingId;
      }

      // This id is taken from the common module's resources, unlike the others in this method.
      id = com.elritra.common.R.id.tv_content;
      TypefaceTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefaceTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WidgetCircleUserInfoBinding((ConstraintLayout) rootView, ivAvatar, ivReport,
          ivUserType, tvCircleName, tvContent, tvName);
    }
    // Example: if tv_circleName is absent, the first three lookups succeed, id holds
    // R.id.tv_circleName, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
