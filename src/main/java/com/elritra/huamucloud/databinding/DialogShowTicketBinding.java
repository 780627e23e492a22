/*
 * Binds a layout with a RelativeLayout root and nine child views, including image views, a
 * LinearLayout and four text views, as typed final fields. Both inflate overloads inflate the
 * layout detached and pass its root to bind. bind looks up each view by id in a fixed order,
 * breaking out at the first one that is absent. That view's resource name is then reported in a
 * NullPointerException. The private constructor runs only after all nine lookups succeed, so
 * callers never see a partly filled holder.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.RectImageView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class DialogShowTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RectImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserInfo;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TypefaceTextView tvHite;

  @NonNull
  public final TypefaceTextView tvName;

  @NonNull
  public final TypefaceTextView tvNum;

  @NonNull
  public final TypefaceTextView tvTime;

  /**
   * Reached only from bind with nine non-null views, so each field can be used without a null
   * check.
   */
  private DialogShowTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull RectImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivUserInfo, @NonNull LinearLayout llInfo, @NonNull TypefaceTextView tvHite,
      @NonNull TypefaceTextView tvName, @NonNull TypefaceTextView tvNum,
      @NonNull TypefaceTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivUserInfo = ivUserInfo;
    this.llInfo = llInfo;
    this.tvHite = tvHite;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given as the root.
    return rootView;
  }

  @NonNull
  public static DialogShowTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated layout root, not the parent, is what bind receives; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_show_ticket, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // After a break, id holds the id of the first missing view. For example, if tv_name and
    // tv_time are both absent, the search stops at tv_name, checked seventh, and only tv_name is
    // named.
    missingId: {
      // The cast throws ClassCastException if the view with this id is a different widget type,
      // even when it was found.
      id = R.id.iv_avatar;
      RectImageView ivAvatar = (RectImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // iv_bg is declared in com.elritra.common's resources, and the layout must use that id.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The id is used exactly as spelled here, so the layout must declare iv_userInfo with the
      // same case.
      id = R.id.iv_userInfo;
      ImageView ivUserInfo = (ImageView) rootView.findViewById(id);
      if (ivUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_hite;
      TypefaceTextView tvHite = (TypefaceTextView) rootView.findViewById(id);
      if (tvHite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefaceTextView tvName = (TypefaceTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TypefaceTextView tvNum = (TypefaceTextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TypefaceTextView tvTime = (TypefaceTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and throws ClassCastException for any other type.
      return new DialogShowTicketBinding((RelativeLayout) rootView, ivAvatar, ivBg, ivClose,
          ivUserInfo, llInfo, tvHite, tvName, tvNum, tvTime);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
