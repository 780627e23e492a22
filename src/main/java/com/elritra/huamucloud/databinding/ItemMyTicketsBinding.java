/*
 * Binds the item_my_tickets row, a ConstraintLayout with a background image and three text views:
 * tvTitle, tvActivityTime and tvActivityAddress. The inflate overloads build the view and delegate
 * to bind. bind resolves the four children in order and either returns a complete binding or
 * throws NullPointerException naming the first missing one. Its fields match
 * ItemMyActivityBinding's except that tvStatus and tvTime are absent.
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

public final class ItemMyTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TypefaceTextView tvActivityAddress;

  @NonNull
  public final TypefaceTextView tvActivityTime;

  @NonNull
  public final TypefaceTextView tvTitle;

  private ItemMyTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TypefaceTextView tvActivityAddress, @NonNull TypefaceTextView tvActivityTime,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvActivityAddress = tvActivityAddress;
    this.tvActivityTime = tvActivityTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly. attachToParent only triggers the addView that
    // follows, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_my_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTicketsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This id comes from the common module's R class, unlike the three text view ids, which come
      // from this app's R.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TypefaceTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMyTicketsBinding((ConstraintLayout) rootView, ivBg, tvActivityAddress,
          tvActivityTime, tvTitle);
    }
    // For example, a layout missing tv_activity_time stops at that lookup and reports that id, and
    // tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
