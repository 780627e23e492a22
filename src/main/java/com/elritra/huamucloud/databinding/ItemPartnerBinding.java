/*
 * Binds the item_partner layout: the root ConstraintLayout, an image widget found under the common
 * library's iv_bg ID, and a text view under tv_partner. Callers inflate or bind, then read the two
 * public final fields.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.RectImageView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ItemPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectImageView ivBg;

  @NonNull
  public final TypefaceTextView tvPartner;

  private ItemPartnerBinding(@NonNull ConstraintLayout rootView, @NonNull RectImageView ivBg,
      @NonNull TypefaceTextView tvPartner) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvPartner = tvPartner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerBinding bind(@NonNull View rootView) {
    int id;
    // iv_bg is checked before tv_partner, so when both are missing the error names iv_bg.
    missingId: {
      id = com.elritra.common.R.id.iv_bg;
      RectImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_partner;
      TypefaceTextView tvPartner = rootView.findViewById(id);
      if (tvPartner == null) {
        break missingId;
      }

      // Unchecked cast: the layout's root must be a ConstraintLayout.
      return new ItemPartnerBinding((ConstraintLayout) rootView, ivBg, tvPartner);
    }
    // Turns the numeric ID into its resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
