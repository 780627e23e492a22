/*
 * Gives typed access to the like, comment and share views of the home dynamic layout. The inflate
 * overloads inflate it and pass the root to bind. bind finds nine required children by id in a
 * fixed order and builds the binding with the root cast to ConstraintLayout. The first absent id
 * ends the search with a NullPointerException naming it. Three of the children are
 * ConstraintLayout Groups, which apply their visibility to the views they reference.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class WidgetHomeDynamicFounctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is not drawn itself; changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group btnCircle;

  @NonNull
  public final Group btnLike;

  @NonNull
  public final Group btnShare;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TypefaceTextView tvComment;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TypefaceTextView tvShare;

  private WidgetHomeDynamicFounctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group btnCircle, @NonNull Group btnLike, @NonNull Group btnShare,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull TypefaceTextView tvComment, @NonNull TextView tvLikeNum,
      @NonNull TypefaceTextView tvShare) {
    this.rootView = rootView;
    this.btnCircle = btnCircle;
    this.btnLike = btnLike;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.tvComment = tvComment;
    this.tvLikeNum = tvLikeNum;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHomeDynamicFounctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the caller adds it
    // with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHomeDynamicFounctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below keeps parent's layout parameters
    // without attaching twice; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_home_dynamic_founction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHomeDynamicFounctionBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The three Group ids are searched first, so a missing Group is reported before any missing
      // icon or text.
      id = R.id.btnCircle;
      Group btnCircle = rootView.findViewById(id);
      if (btnCircle == null) {
        break missingId;
      }

      id = R.id.btnLike;
      Group btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Group btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TypefaceTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      // Typed as a plain TextView, unlike the other texts here, so any TextView with this id
      // satisfies the lookup.
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TypefaceTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new WidgetHomeDynamicFounctionBinding((ConstraintLayout) rootView, btnCircle, btnLike,
          btnShare, ivComment, ivLike, ivShare, tvComment, tvLikeNum, tvShare);
    }
    // Example: if every view but tv_share is present, id still holds R.id.tv_share and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
