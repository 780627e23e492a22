/*
 * Binds the R.layout.common_list layout, whose root must be a MultipleStatusView containing a
 * RecyclerView and a SmartRefreshLayout. The inflate overloads inflate the layout and pass its
 * root to bind. bind casts the root first, then finds the two children by id in order, throwing a
 * NullPointerException that names the first id it cannot find. rootView and multipleStatusView
 * hold the same object, and getRoot returns it typed as MultipleStatusView.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.MultipleStatusView;
import com.elritra.huamucloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommonListBinding implements ViewBinding {
    @NonNull
    private final MultipleStatusView rootView;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private CommonListBinding(@NonNull MultipleStatusView rootView,
            @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.multipleStatusView = multipleStatusView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public MultipleStatusView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so the result is the layout root and not the
        // parent. The parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.common_list, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even if both children exist.
        MultipleStatusView multipleStatusView = (MultipleStatusView) rootView;

        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        missingId: {
            // Recycler_view is searched first, so if both children are absent the message names
            // recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Both ids resolved. The root is passed twice: once as the private root and once as
            // the public multipleStatusView field.
            return new CommonListBinding((MultipleStatusView) rootView, multipleStatusView, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
