/*
 * Gives typed access to the views of the my-circle header layout. The inflate overloads inflate it
 * and hand the root to bind. bind finds six required children by id in a fixed order and
 * constructs the binding with the root cast to ConstraintLayout. The first id with no view throws
 * a NullPointerException naming that id, so a binding is never returned with a null field.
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

public final class WidgetHeaderMyCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TypefaceTextView tvCircleName;

  @NonNull
  public final TypefaceTextView tvCirclePeopleNumber;

  @NonNull
  public final TypefaceTextView tvCircleTopicNumber;

  private WidgetHeaderMyCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivSetting,
      @NonNull TypefaceTextView tvCircleName, @NonNull TypefaceTextView tvCirclePeopleNumber,
      @NonNull TypefaceTextView tvCircleTopicNumber) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivSetting = ivSetting;
    this.tvCircleName = tvCircleName;
    this.tvCirclePeopleNumber = tvCirclePeopleNumber;
    this.tvCircleTopicNumber = tvCircleTopicNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeaderMyCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the root and supply its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeaderMyCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that adding is done explicitly below; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.widget_header_my_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderMyCircleBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss, so later ids are not checked once one is absent.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id comes from the common module's resources, and here it is typed as a plain
      // ImageView rather than the RectImageView that another header expects.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_circleName;
      TypefaceTextView tvCircleName = rootView.findViewById(id);
      if (tvCircleName == null) {
        break missingId;
      }

      // A view found with this id must be a TypefaceTextView, or the assignment throws
      // ClassCastException instead of the missing-view exception.
      id = R.id.tv_circle_peopleNumber;
      TypefaceTextView tvCirclePeopleNumber = rootView.findViewById(id);
      if (tvCirclePeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_circle_topicNumber;
      TypefaceTextView tvCircleTopicNumber = rootView.findViewById(id);
      if (tvCircleTopicNumber == null) {
        break missingId;
      }

      // Cast fails with ClassCastException unless the layout's root element is a ConstraintLayout.
      return new WidgetHeaderMyCircleBinding((ConstraintLayout) rootView, ivAvatar, ivBg, ivSetting,
          tvCircleName, tvCirclePeopleNumber, tvCircleTopicNumber);
    }
    // Example: if iv_setting is missing, id holds R.id.iv_setting and the message names it, even
    // if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
