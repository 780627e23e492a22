/*
 * Gives typed access to the root of an article item layout that exposes no child views, so binding
 * only checks and casts the root. The single-argument inflate delegates to the three-argument one,
 * which hands the inflated view to bind.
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

public final class ItemArticleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemArticleBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArticleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done separately. With
        // attachToParent true, parent must be non-null, or addView fails.
        final View root = inflater.inflate(R.layout.item_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleBinding bind(@NonNull final View rootView) {
        // Rejects a null root before the cast, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException(
                    "rootView");
        }

        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new ItemArticleBinding((ConstraintLayout) rootView);
    }
}
