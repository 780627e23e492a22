/*
 * Binds the widget_release_dyna_video layout, whose FrameLayout root also serves as the frameVideo
 * field, plus three ImageViews looked up by id. inflate creates the tree and delegates to bind.
 * bind returns a binding only when image_bg_black, image_player and iv_del are all found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class WidgetReleaseDynaVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so getRoot() and frameVideo refer
   * to one view.
   */
  @NonNull
  public final FrameLayout frameVideo;

  @NonNull
  public final ImageView imageBgBlack;

  @NonNull
  public final ImageView imagePlayer;

  @NonNull
  public final ImageView ivDel;

  private WidgetReleaseDynaVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameVideo, @NonNull ImageView imageBgBlack,
      @NonNull ImageView imagePlayer, @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.frameVideo = frameVideo;
    this.imageBgBlack = imageBgBlack;
    this.imagePlayer = imagePlayer;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReleaseDynaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReleaseDynaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; any attachment goes through addView, so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.widget_release_dyna_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReleaseDynaVideoBinding bind(@NonNull View rootView) {
    // The root itself is the video frame; the remaining views are looked up and
    // the first missing one is reported by its id.
    FrameLayout frameVideo = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.image_bg_black;
      ImageView imageBgBlack = rootView.findViewById(id);
      if (imageBgBlack == null) {
        break missingId;
      }

      id = R.id.image_player;
      ImageView imagePlayer = rootView.findViewById(id);
      if (imagePlayer == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      return new WidgetReleaseDynaVideoBinding((FrameLayout) rootView, frameVideo, imageBgBlack,
          imagePlayer, ivDel);
    }
    // id holds the lookup that broke out. For example, it is image_player when only the background
    // image was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
