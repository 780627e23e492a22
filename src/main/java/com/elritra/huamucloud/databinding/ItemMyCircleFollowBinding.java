/*
 * Binds the item_my_circle_follow row, a ConstraintLayout holding an avatar and four text views:
 * tvRetisterHite, tvRetisterTime, tvUserName and tvUserPhone. Callers either use an inflate
 * overload or call bind on an existing view. bind walks the five ids in a fixed order, stops at
 * the first missing child and reports its resource name, so a binding only exists with every field
 * set. getRoot returns the ConstraintLayout for use as the item's view.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.CircleImageView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ItemMyCircleFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TypefaceTextView tvRetisterHite;

  @NonNull
  public final TypefaceTextView tvRetisterTime;

  @NonNull
  public final TypefaceTextView tvUserName;

  @NonNull
  public final TypefaceTextView tvUserPhone;

  private ItemMyCircleFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TypefaceTextView tvRetisterHite,
      @NonNull TypefaceTextView tvRetisterTime, @NonNull TypefaceTextView tvUserName,
      @NonNull TypefaceTextView tvUserPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvRetisterHite = tvRetisterHite;
    this.tvRetisterTime = tvRetisterTime;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCircleFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCircleFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The new root is attached by the explicit
    // addView below, never by the inflater.
    View root = inflater.inflate(R.layout.item_my_circle_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCircleFollowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup reuses the single id variable, so after a break it still names the view that
    // failed.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_retister_hite;
      TypefaceTextView tvRetisterHite = rootView.findViewById(id);
      if (tvRetisterHite == null) {
        break missingId;
      }

      id = R.id.tv_retister_time;
      TypefaceTextView tvRetisterTime = rootView.findViewById(id);
      if (tvRetisterTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TypefaceTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TypefaceTextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The rootView cast needs the layout's root to be a ConstraintLayout. A different root type
      // fails here with ClassCastException, even after all five lookups have succeeded.
      return new ItemMyCircleFollowBinding((ConstraintLayout) rootView, ivAvatar, tvRetisterHite,
          tvRetisterTime, tvUserName, tvUserPhone);
    }
    // getResourceName returns a package:type/entry string, so a missing tv_user_phone is reported
    // with a name ending in id/tv_user_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
