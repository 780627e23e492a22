/*
 * Binds a multiple-pictures item layout. It exposes a function widget, a nine-grid picture layout
 * and a user info widget, plus the root again as llBg. Both inflate overloads end in bind, which
 * runs the lookups in declaration order. A missing child ends binding with an exception naming its
 * ID.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.WidgetCircleUserInfoView;
import com.elritra.huamucloud.ui.widget.WidgetHomeDynamicFounctionView;
import com.elritra.huamucloud.ui.widget.nine.NineGridTestLayout;

public final class ItemMultiplePicturesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WidgetHomeDynamicFounctionView circleFounction;

    /**
     * Refers to the same object as rootView, so changes to either affect the same view.
     */
    @NonNull
    public final ConstraintLayout llBg;

    @NonNull
    public final NineGridTestLayout ninePic;

    @NonNull
    public final WidgetCircleUserInfoView userInfo;

    private ItemMultiplePicturesBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final WidgetHomeDynamicFounctionView circleFounction,
            @NonNull final ConstraintLayout llBg, @NonNull final NineGridTestLayout ninePic,
            @NonNull final WidgetCircleUserInfoView userInfo) {
        this.rootView = rootView;
        this.circleFounction = circleFounction;
        this.llBg = llBg;
        this.ninePic = ninePic;
        this.userInfo = userInfo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiplePicturesBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiplePicturesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params only. Attachment happens below, and parent must be
        // non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_multiple_pictures, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiplePicturesBinding bind(@NonNull final View rootView) {
        int id;
        // A break from any lookup skips to the throw with id left at the failing ID. llBg needs no
        // lookup, so it can never be the ID reported.
        missingId: {
            id = R.id.circle_founction;
            WidgetHomeDynamicFounctionView circleFounction = rootView.findViewById(id);
            if (circleFounction == null) {
                break missingId;
            }

            // The root layout itself is the llBg view.
            ConstraintLayout llBg = (ConstraintLayout) rootView;

            // Because llBg's cast runs after the circle_founction lookup, a root that is not a
            // ConstraintLayout and also lacks circle_founction reports the missing ID instead of a
            // ClassCastException.
            id = R.id.nine_pic;
            NineGridTestLayout ninePic = rootView.findViewById(id);
            if (ninePic == null) {
                break missingId;
            }

            id = R.id.userInfo;
            WidgetCircleUserInfoView userInfo = rootView.findViewById(id);
            if (userInfo == null) {
                break missingId;
            }

            // Constructed only once all three lookups succeed, so every field is non-null.
            // rootView and llBg are passed the same object.
            return new ItemMultiplePicturesBinding((ConstraintLayout) rootView, circleFounction,
                    llBg, ninePic, userInfo);
        }
        // Turns the failing numeric ID into its resource name for the exception.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
