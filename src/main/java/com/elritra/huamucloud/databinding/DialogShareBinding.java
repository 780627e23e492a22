/*
 * Binds the views of one layout resource to typed final fields. inflate loads the layout and hands
 * its root to bind. bind looks up five child views by id and stops at the first one it cannot
 * find. The constructor is private and only bind calls it, after every lookup has succeeded, so
 * any instance holds five non-null views; otherwise bind throws a NullPointerException naming the
 * missing id.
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

import com.elritra.common.ui.widget.LineView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatFriends;

  @NonNull
  public final LineView line;

  @NonNull
  public final TypefaceTextView tvCancle;

  @NonNull
  public final TypefaceTextView tvTitle;

  /**
   * Stores the references without checking them, because bind has already rejected every null
   * before calling here.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatFriends, @NonNull LineView line,
      @NonNull TypefaceTextView tvCancle, @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivWechat = ivWechat;
    this.ivWechatFriends = ivWechatFriends;
    this.line = line;
    this.tvCancle = tvCancle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. Inflating with attach true
    // would return the parent instead of the layout root, so attaching is done on the next lines
    // and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id.
    // Reaching the return means all five views were found.
    missingId: {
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

      id = R.id.line;
      LineView line = (LineView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TypefaceTextView tvCancle = (TypefaceTextView) rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefaceTextView tvTitle = (TypefaceTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, for example when
      // bind is handed a view from some other layout.
      return new DialogShareBinding((ConstraintLayout) rootView, ivWechat, ivWechatFriends, line,
          tvCancle, tvTitle);
    }
    // Turns the numeric id into its full resource name, so the exception message names the view
    // that was missing rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
