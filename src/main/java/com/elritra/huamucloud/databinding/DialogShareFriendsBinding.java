/*
 * Gives typed access to the five child views of one layout with a ConstraintLayout root. inflate
 * creates that layout and passes its root to bind. bind looks up each view by id in a fixed order
 * and either builds the holder or throws on the first absent view. Because bind is the only caller
 * of the private constructor, every field of an instance is non-null.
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

public final class DialogShareFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatFriends;

  @NonNull
  public final TypefaceTextView tvTitle;

  /**
   * Only reached from bind once all five lookups have returned non-null views, which is what the
   * NonNull field annotations rely on.
   */
  private DialogShareFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSave, @NonNull ImageView ivWechat, @NonNull ImageView ivWechatFriends,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSave = ivSave;
    this.ivWechat = ivWechat;
    this.ivWechatFriends = ivWechatFriends;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind; it is the view to add to a window or container to show this
    // layout.
    return rootView;
  }

  @NonNull
  public static DialogShareFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is detached and its layout parameters from the layout
    // resource are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is deferred so the returned
    // view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_share_friends, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in declaration order, so if several views are absent, the error names only
    // the first absent one: with both iv_save and tv_title missing, the message names iv_save.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = (ImageView) rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = (ImageView) rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_friends;
      ImageView ivWechatFriends = (ImageView) rootView.findViewById(id);
      if (ivWechatFriends == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefaceTextView tvTitle = (TypefaceTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new DialogShareFriendsBinding((ConstraintLayout) rootView, ivClose, ivSave, ivWechat,
          ivWechatFriends, tvTitle);
    }
    // Resolves the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
