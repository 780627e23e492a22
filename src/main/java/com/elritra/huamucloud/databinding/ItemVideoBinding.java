/*
 * Binds item_video, a ConstraintLayout row with a function widget, a user-info widget and a video
 * player widget. bind finds circle_founction, user_info and videoPlayer in that order and throws
 * on the first absent ID. The root is stored twice, as rootView and llBg, and both inflate
 * overloads route the new tree through bind.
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

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetHomeDynamicFounctionView circleFounction;

  /**
   * Alias of rootView, so changes made through it affect the whole row.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final WidgetCircleUserInfoView userInfo;

  @NonNull
  public final AutoPlayerVideoPlayer videoPlayer;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the constructor to the throw, with id left at the failing ID.
    missingId: {
      id = R.id.circle_founction;
      WidgetHomeDynamicFounctionView circleFounction = rootView.findViewById(id);
      if (circleFounction == null) {
        break missingId;
      }

      // The cast happens after circle_founction is found, so a non-ConstraintLayout root fails
      // here before user_info is checked.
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

      return new ItemVideoBinding((ConstraintLayout) rootView, circleFounction, llBg, userInfo,
          videoPlayer);
    }
    // Converts, for example, R.id.videoPlayer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
