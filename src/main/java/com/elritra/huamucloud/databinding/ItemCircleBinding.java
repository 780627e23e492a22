/*
 * Gives typed access to the root of a circle item layout that exposes no child views, so binding
 * is just a null check and a cast to ConstraintLayout. Both inflate overloads end in bind.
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

public final class ItemCircleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemCircleBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCircleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCircleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching keeps the new view as the result. With
        // attachToParent true, parent must not be null.
        final View root = inflater.inflate(R.layout.item_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCircleBinding bind(@NonNull final View rootView) {
        // Fails fast on a null root with a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException(
                    "rootView");
        }

        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new ItemCircleBinding((ConstraintLayout) rootView);
    }
}
