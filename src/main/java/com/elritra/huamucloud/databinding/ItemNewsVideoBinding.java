/*
 * Holds typed references into the item_news_video layout: three text views, a video player widget,
 * and the root itself under a second name. Inflating goes through bind, which checks every child
 * ID in order and fails on the first missing one. The result is then read through final fields and
 * getRoot.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.AutoPlayerVideoPlayer;

public final class ItemNewsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TypefaceTextView tvSubtitle;

  @NonNull
  public final TypefaceTextView tvTime;

  @NonNull
  public final TypefaceTextView tvTitle;

  @NonNull
  public final AutoPlayerVideoPlayer videoPlayer;

  private ItemNewsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llBg, @NonNull TypefaceTextView tvSubtitle,
      @NonNull TypefaceTextView tvTime, @NonNull TypefaceTextView tvTitle,
      @NonNull AutoPlayerVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoBinding bind(@NonNull View rootView) {
    // This cast runs before any ID lookup, so a root of the wrong type fails with
    // ClassCastException even if every child exists.
    ConstraintLayout llBg = (ConstraintLayout) rootView;

    int id;
    // Lookups run tv_subtitle, tv_time, tv_title, then videoPlayer. If tv_time were missing, id
    // would still be R.id.tv_time when the block exits, and that name goes into the message.
    missingId: {
      id = R.id.tv_subtitle;
      TypefaceTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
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

      id = R.id.videoPlayer;
      AutoPlayerVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ItemNewsVideoBinding((ConstraintLayout) rootView, llBg, tvSubtitle, tvTime,
          tvTitle, videoPlayer);
    }
    // getResourceName yields the full package:type/entry form, for example ending in id/tv_time,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
