/*
 * Wraps the R.layout.activity_splash layout, whose root must be a LinearLayout and is the only
 * view it exposes. Both inflate overloads end in bind, which does no id lookup. It checks the root
 * for null and casts it, so ll and getRoot() return the same object.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout ll;

    private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll) {
        this.rootView = rootView;
        this.ll = ll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Casting null would succeed and produce a binding with null fields, so a null root is
        // rejected here instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout ll = (LinearLayout) rootView;

        return new ActivitySplashBinding((LinearLayout) rootView, ll);
    }
}
