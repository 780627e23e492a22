/*
 * Gives typed access to the views of the circle topic header layout. The inflate overloads inflate
 * it and pass the root to bind. bind finds ten required children by id in a fixed order and builds
 * the binding with the root cast to ConstraintLayout. The first absent id ends the search with a
 * NullPointerException that names it, so no partly filled binding is ever returned. Custom widgets
 * such as the nine-picture grid and the user info view are only held as references here.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.LineView;
import com.elritra.common.ui.widget.RectImageView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.WidgetCircleUserInfoView;
import com.elritra.huamucloud.ui.widget.nine.NineGridTestLayout;

public final class WidgetCircleTopicHeaderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the exact view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectImageView ivBg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LineView line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final NineGridTestLayout ninePic;

  @NonNull
  public final TypefaceTextView tvLikeNum;

  @NonNull
  public final WidgetCircleUserInfoView userInfo;

  private WidgetCircleTopicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectImageView ivBg, @NonNull ImageView ivLike, @NonNull LineView line,
      @NonNull LinearLayout ll, @NonNull LinearLayout llImg, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull NineGridTestLayout ninePic,
      @NonNull TypefaceTextView tvLikeNum, @NonNull WidgetCircleUserInfoView userInfo) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLike = ivLike;
    this.line = line;
    this.ll = ll;
    this.llImg = llImg;
    this.llLike = llLike;
    this.llShare = llShare;
    this.ninePic = ninePic;
    this.tvLikeNum = tvLikeNum;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCircleTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the root's own layout_
    // attributes are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCircleTopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added by hand below only when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.widget_circle_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCircleTopicHeaderBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first in this
    // order is named in the exception.
    missingId: {
      // This id comes from the common module's resources. If a view with it exists but is not a
      // RectImageView, the assignment throws ClassCastException rather than reaching the
      // missing-view exception.
      id = com.elritra.common.R.id.iv_bg;
      RectImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.line;
      LineView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.nine_pic;
      NineGridTestLayout ninePic = rootView.findViewById(id);
      if (ninePic == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TypefaceTextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.user_info;
      WidgetCircleUserInfoView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the layout's root element is not a ConstraintLayout.
      return new WidgetCircleTopicHeaderBinding((ConstraintLayout) rootView, ivBg, ivLike, line, ll,
          llImg, llLike, llShare, ninePic, tvLikeNum, userInfo);
    }
    // Example: with every view up to nine_pic present but tv_like_num absent, id holds
    // R.id.tv_like_num and the message ends in its package:id/tv_like_num name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
