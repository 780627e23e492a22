/*
 * Binds the item_news_video_noplay layout, which has the same IDs as the playable news video row
 * but holds a plain ImageView under the videoPlayer ID. bind checks the four child IDs in a fixed
 * order and throws on the first missing one. Otherwise it packs them with the root into final
 * fields, which the inflate overloads return.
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

public final class ItemNewsVideoNoplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; no separate lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TypefaceTextView tvSubtitle;

  @NonNull
  public final TypefaceTextView tvTime;

  @NonNull
  public final TypefaceTextView tvTitle;

  /**
   * Typed as a plain ImageView, so the view found under videoPlayer must be an ImageView or bind
   * throws a ClassCastException on assignment.
   */
  @NonNull
  public final ImageView videoPlayer;

  private ItemNewsVideoNoplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llBg, @NonNull TypefaceTextView tvSubtitle,
      @NonNull TypefaceTextView tvTime, @NonNull TypefaceTextView tvTitle,
      @NonNull ImageView videoPlayer) {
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
  public static ItemNewsVideoNoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoNoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_video_noplay, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoNoplayBinding bind(@NonNull View rootView) {
    ConstraintLayout llBg = (ConstraintLayout) rootView;

    int id;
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
      ImageView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ItemNewsVideoNoplayBinding((ConstraintLayout) rootView, llBg, tvSubtitle, tvTime,
          tvTitle, videoPlayer);
    }
    // Reached only by a break; id then names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
