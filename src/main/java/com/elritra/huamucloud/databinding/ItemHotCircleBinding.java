/*
 * Binds a hot circle item layout and exposes a background image, the circle name and number
 * labels, and a plain view. Inflation ends in bind. bind finds the four children in order and
 * throws with the first missing ID. The background image's ID comes from the common module's
 * resources.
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

public final class ItemHotCircleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RectImageView ivBg;

    @NonNull
    public final TypefaceTextView tvCircleName;

    @NonNull
    public final TypefaceTextView tvNumber;

    /**
     * Kept as a plain View, so no particular subclass is required in the layout for this ID.
     */
    @NonNull
    public final View v;

    private ItemHotCircleBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final RectImageView ivBg,
            @NonNull final TypefaceTextView tvCircleName,
            @NonNull final TypefaceTextView tvNumber,
            @NonNull final View v) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvCircleName = tvCircleName;
        this.tvNumber = tvNumber;
        this.v = v;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotCircleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotCircleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflated root is attached by hand below rather than by the inflater, so it is what
        // gets returned. parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_hot_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotCircleBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Uses the common module's iv_bg ID, so the layout must reference that resource, not
            // one in this app.
            id = com.elritra.common.R.id.iv_bg;
            RectImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            // A failure at this step leaves id at tv_circle_name, so a layout lacking both it and
            // tv_number reports only tv_circle_name.
            id = R.id.tv_circle_name;
            TypefaceTextView tvCircleName = rootView.findViewById(id);
            if (tvCircleName == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TypefaceTextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.v;
            View v = rootView.findViewById(id);
            if (v == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed, so every field is non-null.
            return new ItemHotCircleBinding((ConstraintLayout) rootView, ivBg, tvCircleName,
                    tvNumber, v);
        }
        // Names the first missing view's ID in the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
