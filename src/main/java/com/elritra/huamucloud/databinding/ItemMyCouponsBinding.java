/*
 * Binds the item_my_coupons row: two images and seven styled text views on a ConstraintLayout
 * root, all exposed as final fields. Either inflate overload creates the tree from item_my_coupons
 * and hands it to bind. bind looks up the nine children one after another and throws on the first
 * missing id. The constructor is private, so bind is the only way to get an instance, and it never
 * returns one with a null field.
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

public final class ItemMyCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TypefaceTextView tvCouponsContent;

  @NonNull
  public final TypefaceTextView tvCouponsGoUser;

  @NonNull
  public final TypefaceTextView tvCouponsTime;

  @NonNull
  public final TypefaceTextView tvCouponsType;

  @NonNull
  public final TypefaceTextView tvHite;

  @NonNull
  public final TypefaceTextView tvMoney;

  @NonNull
  public final TypefaceTextView tvMoneyUserHite;

  private ItemMyCouponsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShow,
      @NonNull ImageView ivStatus, @NonNull TypefaceTextView tvCouponsContent,
      @NonNull TypefaceTextView tvCouponsGoUser, @NonNull TypefaceTextView tvCouponsTime,
      @NonNull TypefaceTextView tvCouponsType, @NonNull TypefaceTextView tvHite,
      @NonNull TypefaceTextView tvMoney, @NonNull TypefaceTextView tvMoneyUserHite) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.ivStatus = ivStatus;
    this.tvCouponsContent = tvCouponsContent;
    this.tvCouponsGoUser = tvCouponsGoUser;
    this.tvCouponsTime = tvCouponsTime;
    this.tvCouponsType = tvCouponsType;
    this.tvHite = tvHite;
    this.tvMoney = tvMoney;
    this.tvMoneyUserHite = tvMoneyUserHite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attachToRoot false gives the root layout params that suit
    // the parent. The view is added below only when attachToParent is true, and that case requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_my_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This lookup order also decides which id is reported when several are absent: if both
      // iv_show and tv_money are missing, iv_show is reported.
      id = R.id.iv_show;
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_coupons_content;
      TypefaceTextView tvCouponsContent = rootView.findViewById(id);
      if (tvCouponsContent == null) {
        break missingId;
      }

      id = R.id.tv_coupons_go_user;
      TypefaceTextView tvCouponsGoUser = rootView.findViewById(id);
      if (tvCouponsGoUser == null) {
        break missingId;
      }

      id = R.id.tv_coupons_time;
      TypefaceTextView tvCouponsTime = rootView.findViewById(id);
      if (tvCouponsTime == null) {
        break missingId;
      }

      id = R.id.tv_coupons_type;
      TypefaceTextView tvCouponsType = rootView.findViewById(id);
      if (tvCouponsType == null) {
        break missingId;
      }

      id = R.id.tv_hite;
      TypefaceTextView tvHite = rootView.findViewById(id);
      if (tvHite == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TypefaceTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_user_hite;
      TypefaceTextView tvMoneyUserHite = rootView.findViewById(id);
      if (tvMoneyUserHite == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point. The only failure left is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemMyCouponsBinding((ConstraintLayout) rootView, ivShow, ivStatus,
          tvCouponsContent, tvCouponsGoUser, tvCouponsTime, tvCouponsType, tvHite, tvMoney,
          tvMoneyUserHite);
    }
    // The resource name is fetched only on this failure path. The message is "Missing required
    // view with ID: " followed by the package:id/entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
