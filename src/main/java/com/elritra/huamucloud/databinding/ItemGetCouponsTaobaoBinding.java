/*
 * Binds a coupon item layout with two labels, tvTaobao and tvTime, both TypefaceTextViews. The
 * inflate overloads lead to bind. bind looks up the two labels in that order. It either returns a
 * holder with both set or throws naming the one it could not find.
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

public final class ItemGetCouponsTaobaoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TypefaceTextView tvTaobao;

    @NonNull
    public final TypefaceTextView tvTime;

    private ItemGetCouponsTaobaoBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TypefaceTextView tvTaobao, @NonNull final TypefaceTextView tvTime) {
        this.rootView = rootView;
        this.tvTaobao = tvTaobao;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGetCouponsTaobaoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGetCouponsTaobaoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates against parent for layout params without attaching, so the new view comes back.
        // parent must be non-null if attachToParent is true.
        final View root = inflater.inflate(R.layout.item_get_coupons_taobao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGetCouponsTaobaoBinding bind(@NonNull final View rootView) {
        int id;
        // id is updated before each search. If tv_taobao is found but tv_time is not, the break
        // leaves id at tv_time for the message.
        missingId: {
            id = R.id.tv_taobao;
            TypefaceTextView tvTaobao = rootView.findViewById(id);
            if (tvTaobao == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TypefaceTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ItemGetCouponsTaobaoBinding((ConstraintLayout) rootView, tvTaobao, tvTime);
        }
        // Converts the failing numeric ID to its resource name for the exception text.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
