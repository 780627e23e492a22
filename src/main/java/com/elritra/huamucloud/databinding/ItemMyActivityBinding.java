/*
 * Binds the item_my_activity row, a background image plus five styled text views, all exposed as
 * final fields. The inflate overloads create the view tree and pass it to bind. bind looks up each
 * child by id in declaration order and builds the binding only when every lookup succeeds. The
 * binding holds nothing beyond the root and these child references, so one instance per inflated
 * view is enough.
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

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ItemMyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TypefaceTextView tvActivityAddress;

  @NonNull
  public final TypefaceTextView tvActivityTime;

  @NonNull
  public final TypefaceTextView tvStatus;

  @NonNull
  public final TypefaceTextView tvTime;

  @NonNull
  public final TypefaceTextView tvTitle;

  private ItemMyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TypefaceTextView tvActivityAddress, @NonNull TypefaceTextView tvActivityTime,
      @NonNull TypefaceTextView tvStatus, @NonNull TypefaceTextView tvTime,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvActivityAddress = tvActivityAddress;
    this.tvActivityTime = tvActivityTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // that suit the parent without adding it. The explicit addView follows only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.item_my_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // iv_bg comes from the common module's R class while the other ids come from this app's R,
      // so the layout must use that shared id.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_activity_address;
      TypefaceTextView tvActivityAddress = rootView.findViewById(id);
      if (tvActivityAddress == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      TypefaceTextView tvActivityTime = rootView.findViewById(id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TypefaceTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TypefaceTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefaceTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMyActivityBinding((ConstraintLayout) rootView, ivBg, tvActivityAddress,
          tvActivityTime, tvStatus, tvTime, tvTitle);
    }
    // The id variable still holds the last id tried, so the message names the first absent view in
    // lookup order. If tv_status is missing, tv_time and tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
