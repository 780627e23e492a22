/*
 * Binds a coupon item layout and exposes six TypefaceTextView labels for shop, time, type, money,
 * money hint and status. Both inflate overloads end in bind. bind checks each label in declaration
 * order and builds the holder only when all six exist. Otherwise it throws with the ID of the
 * first missing label.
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

public final class ItemGetCouponsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every label is a TypefaceTextView, so the layout must use that class for each of these IDs
     * or the lookup throws ClassCastException.
     */
    @NonNull
    public final TypefaceTextView tvCouponsShop;

    @NonNull
    public final TypefaceTextView tvCouponsTime;

    @NonNull
    public final TypefaceTextView tvCouponsType;

    @NonNull
    public final TypefaceTextView tvMoney;

    @NonNull
    public final TypefaceTextView tvMoneyHite;

    @NonNull
    public final TypefaceTextView tvStatus;

    private ItemGetCouponsBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TypefaceTextView tvCouponsShop,
            @NonNull final TypefaceTextView tvCouponsTime,
            @NonNull final TypefaceTextView tvCouponsType, @NonNull final TypefaceTextView tvMoney,
            @NonNull final TypefaceTextView tvMoneyHite,
            @NonNull final TypefaceTextView tvStatus) {
        this.rootView = rootView;
        this.tvCouponsShop = tvCouponsShop;
        this.tvCouponsTime = tvCouponsTime;
        this.tvCouponsType = tvCouponsType;
        this.tvMoney = tvMoney;
        this.tvMoneyHite = tvMoneyHite;
        this.tvStatus = tvStatus;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGetCouponsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGetCouponsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only supplies layout params here. A true attachToParent with a null parent fails
        // at addView.
        final View root = inflater.inflate(R.layout.item_get_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGetCouponsBinding bind(@NonNull final View rootView) {
        int id;
        // A break from any check jumps to the throw below. For example, with tv_money absent, the
        // three coupon labels are found first and the message names tv_money.
        missingId: {
            id = R.id.tv_coupons_shop;
            TypefaceTextView tvCouponsShop = rootView.findViewById(id);
            if (tvCouponsShop == null) {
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

            id = R.id.tv_money;
            TypefaceTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            // The field keeps the resource's own spelling, tv_money_hite, so both must be changed
            // together if renamed.
            id = R.id.tv_money_hite;
            TypefaceTextView tvMoneyHite = rootView.findViewById(id);
            if (tvMoneyHite == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TypefaceTextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // Constructed only when all six lookups succeed, so no field is null.
            return new ItemGetCouponsBinding((ConstraintLayout) rootView, tvCouponsShop,
                    tvCouponsTime, tvCouponsType, tvMoney, tvMoneyHite, tvStatus);
        }
        // getResourceName gives the readable name of the failing ID for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
