/*
 * Wraps the activity_coupons_detials layout: a LinearLayout root with seven required descendants
 * exposed as public final fields. Callers get an instance only through inflate or bind. Both run
 * the same chain of ID lookups, which ends either in the private constructor or in a
 * NullPointerException naming the first missing ID. Once built, the binding only hands out the
 * views it found, with getRoot giving the top of the tree.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityCouponsDetialsBinding implements ViewBinding {
  /**
   * Root of the tree; exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvCouponsCode;

  @NonNull
  public final TypefaceTextView tvCouponsContent;

  @NonNull
  public final TypefaceTextView tvCouponsHite;

  @NonNull
  public final TypefaceTextView tvCouponsMoney;

  @NonNull
  public final TypefaceTextView tvCouponsType;

  /**
   * Reached only from bind, with every argument already checked against null.
   */
  private ActivityCouponsDetialsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull TitleBar titleBar, @NonNull TypefaceTextView tvCouponsCode,
      @NonNull TypefaceTextView tvCouponsContent, @NonNull TypefaceTextView tvCouponsHite,
      @NonNull TypefaceTextView tvCouponsMoney, @NonNull TypefaceTextView tvCouponsType) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
    this.tvCouponsCode = tvCouponsCode;
    this.tvCouponsContent = tvCouponsContent;
    this.tvCouponsHite = tvCouponsHite;
    this.tvCouponsMoney = tvCouponsMoney;
    this.tvCouponsType = tvCouponsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCouponsDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached even when parent is given, so parent only provides layout
   * params. A true attachToParent then adds the root itself and requires parent to be non-null.
   */
  @NonNull
  public static ActivityCouponsDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupons_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so an exception here leaves the root already added to parent.
    return bind(root);
  }

  /**
   * The root has to be a LinearLayout or the final cast fails. Lookups run in field order, so the
   * first absent ID in that order is the one reported.
   */
  @NonNull
  public static ActivityCouponsDetialsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      // ivBg and titleBar use IDs from com.elritra.common.R, while the five text views use this
      // module's R.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.elritra.common.R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_coupons_code;
      TypefaceTextView tvCouponsCode = rootView.findViewById(id);
      if (tvCouponsCode == null) {
        break missingId;
      }

      id = R.id.tv_coupons_content;
      TypefaceTextView tvCouponsContent = rootView.findViewById(id);
      if (tvCouponsContent == null) {
        break missingId;
      }

      id = R.id.tv_coupons_hite;
      TypefaceTextView tvCouponsHite = rootView.findViewById(id);
      if (tvCouponsHite == null) {
        break missingId;
      }

      id = R.id.tv_coupons_money;
      TypefaceTextView tvCouponsMoney = rootView.findViewById(id);
      if (tvCouponsMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupons_type;
      TypefaceTextView tvCouponsType = rootView.findViewById(id);
      if (tvCouponsType == null) {
        break missingId;
      }

      // All seven views were found; the binding refers to these same views rather than new ones.
      return new ActivityCouponsDetialsBinding((LinearLayout) rootView, ivBg, titleBar,
          tvCouponsCode, tvCouponsContent, tvCouponsHite, tvCouponsMoney, tvCouponsType);
    }
    // id still holds the ID whose lookup returned null; getResourceName converts it to a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
