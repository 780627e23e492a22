/*
 * Binds the item_news_activity row, a ConstraintLayout with a background image and four text
 * views: tvTitle, tvTime, tvActivityTime and tvActivityAddress. inflate creates the tree and calls
 * bind, which finds the children in order and returns a binding only when every lookup succeeds.
 * llBg is never looked up; it is set to the root itself, so llBg and getRoot return the same
 * object. Compared with ItemMyActivityBinding, this layout has llBg but no status text.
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

public final class ItemNewsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TypefaceTextView tvActivityAddress;

  @NonNull
  public final TypefaceTextView tvActivityTime;

  @NonNull
  public final TypefaceTextView tvTime;

  @NonNull
  public final TypefaceTextView tvTitle;

  private ItemNewsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout llBg, @NonNull TypefaceTextView tvActivityAddress,
      @NonNull TypefaceTextView tvActivityTime, @NonNull TypefaceTextView tvTime,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llBg = llBg;
    this.tvActivityAddress = tvActivityAddress;
    this.tvActivityTime = tvActivityTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through the explicit addView
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The background image id comes from the common module's R class, so the layout must use
      // that shared id rather than one from this app's R.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // Reusing the root means this step cannot fail. The cast requires the layout's root element
      // to be a ConstraintLayout, otherwise bind throws ClassCastException.
      ConstraintLayout llBg = (ConstraintLayout) rootView;

      id = R.id.tv_activity_address;
      TypefaceTextView tvActivityAddress = rootView.findViewById(id);
      if (tvActivityAddress == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      TypefaceTextView tvActivityTime = rootView.findViewById(id);
      if (tvActivityTime == null) {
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

      return new ItemNewsActivityBinding((ConstraintLayout) rootView, ivBg, llBg, tvActivityAddress,
          tvActivityTime, tvTime, tvTitle);
    }
    // The message names the first id missing in lookup order. For example, if tv_time is absent
    // the message ends in id/tv_time, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
