/*
 * Wraps the item_news layout so callers reach its background image and three text views as typed
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands it
 * to bind. bind finds each required child by ID, in a fixed order, and builds the immutable
 * holder. getRoot returns the ConstraintLayout that holds all four children.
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

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TypefaceTextView tvSubtitle;

  @NonNull
  public final TypefaceTextView tvTime;

  @NonNull
  public final TypefaceTextView tvTitle;

  private ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TypefaceTextView tvSubtitle, @NonNull TypefaceTextView tvTime,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    // The throw below therefore names the first missing view, and later lookups are never tried.
    missingId: {
      // iv_bg comes from the common library's resources, not this module's R.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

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

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all four IDs were found.
      return new ItemNewsBinding((ConstraintLayout) rootView, ivBg, tvSubtitle, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
