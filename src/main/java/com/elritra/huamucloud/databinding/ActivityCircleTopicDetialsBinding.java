/*
 * Binds the activity_circle_topic_detials layout: a LinearLayout root whose six required children
 * are exposed as public final fields. The inflate overloads inflate the tree, optionally add it to
 * a parent, and then call bind. bind looks up each child by ID and either builds the binding or
 * throws naming the first ID it could not find. Every ID here, titleBar included, is resolved
 * through this module's R.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.NewDetailVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCircleTopicDetialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiAppCompatEditText etComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvSend;

  @NonNull
  public final NewDetailVideoPlayer videoPlayer;

  /**
   * Private; bind is the only caller and has already rejected null views.
   */
  private ActivityCircleTopicDetialsBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiAppCompatEditText etComment, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvSend, @NonNull NewDetailVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvSend = tvSend;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), which gives a detached root with no parent
   * layout params.
   */
  @NonNull
  public static ActivityCircleTopicDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false during inflation, so parent only contributes layout params;
   * attaching happens separately and throws a NullPointerException if attachToParent is true with
   * a null parent.
   */
  @NonNull
  public static ActivityCircleTopicDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_topic_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing view leaves an attached root behind in parent.
    return bind(root);
  }

  /**
   * Accepts any root view, but the final cast requires a LinearLayout. Each lookup searches
   * rootView and its descendants.
   */
  @NonNull
  public static ActivityCircleTopicDetialsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.et_comment;
      EmojiAppCompatEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This lookup uses this module's R.id.titleBar, whereas the setting and coupons bindings
      // take titleBar from com.elritra.common.R.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TypefaceTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      NewDetailVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only once all six lookups returned views.
      return new ActivityCircleTopicDetialsBinding((LinearLayout) rootView, etComment, recyclerView,
          refreshLayout, titleBar, tvSend, videoPlayer);
    }
    // Maps the failing ID back to its package:id/entry name, for example ending in id/videoPlayer
    // when only the player is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
