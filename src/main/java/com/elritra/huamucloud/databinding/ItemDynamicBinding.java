/*
 * Binds a dynamic item layout and exposes a background image, a number label and a plain view.
 * Inflation ends in bind. bind finds the three children in order and throws with the first ID it
 * cannot find. The background image's ID comes from the common module's resources, not this app's.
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

public final class ItemDynamicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RectImageView ivBg;

    @NonNull
    public final TypefaceTextView tvNumber;

    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View v;

    private ItemDynamicBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final RectImageView ivBg, @NonNull final TypefaceTextView tvNumber,
            @NonNull final View v) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvNumber = tvNumber;
        this.v = v;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDynamicBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDynamicBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attaching is done separately so the inflated root is returned. parent must be non-null
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDynamicBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // This ID is from the com.elritra.common R class. The layout must use that module's
            // iv_bg for the lookup to succeed.
            id = com.elritra.common.R.id.iv_bg;
            RectImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TypefaceTextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            // The last lookup accepts any View subclass, so for this ID only a missing view can
            // fail, never a wrong type.
            id = R.id.v;
            View v = rootView.findViewById(id);
            if (v == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemDynamicBinding((ConstraintLayout) rootView, ivBg, tvNumber, v);
        }
        // Reports the first ID that was not found, as id is left where the break happened.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
