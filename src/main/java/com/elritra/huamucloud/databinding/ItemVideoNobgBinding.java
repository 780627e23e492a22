/*
 * Binds item_video_nobg with the same three widget lookups and root alias as the item_video
 * binding: circle_founction, then user_info, then videoPlayer. The first null result ends bind
 * with a NullPointerException carrying that ID's resource name. On success the four views and the
 * root sit in final fields, reached through getRoot and the public members.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.AutoPlayerVideoPlayer;
import com.elritra.huamucloud.ui.widget.WidgetCircleUserInfoView;
import com.elritra.huamucloud.ui.widget.WidgetHomeDynamicFounctionView;

public final class ItemVideoNobgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetHomeDynamicFounctionView circleFounction;

  /**
   * Set from the root itself, so llBg is always the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final WidgetCircleUserInfoView userInfo;

  @NonNull
  public final AutoPlayerVideoPlayer videoPlayer;

  private ItemVideoNobgBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetHomeDynamicFounctionView circleFounction, @NonNull ConstraintLayout llBg,
      @NonNull WidgetCircleUserInfoView userInfo, @NonNull AutoPlayerVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.circleFounction = circleFounction;
    this.llBg = llBg;
    this.userInfo = userInfo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoNobgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoNobgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.item_video_nobg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoNobgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure, so only one missing ID is ever reported even if several
    // are absent.
    missingId: {
      id = R.id.circle_founction;
      WidgetHomeDynamicFounctionView circleFounction = rootView.findViewById(id);
      if (circleFounction == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after
      // circle_founction was found.
      ConstraintLayout llBg = (ConstraintLayout) rootView;

      id = R.id.user_info;
      WidgetCircleUserInfoView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      AutoPlayerVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ItemVideoNobgBinding((ConstraintLayout) rootView, circleFounction, llBg, userInfo,
          videoPlayer);
    }
    // Only a break reaches this line; a full match returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
