/*
 * Binds the R.layout.common_recyclerview layout: a MultipleStatusView root holding a RecyclerView
 * and an AndroidX SwipeRefreshLayout. Both inflate overloads inflate the layout and hand its root
 * to bind. bind casts the root, then resolves recycler_view and refresh_layout in that order, and
 * on the first miss throws a NullPointerException with that id's resource name. The root is stored
 * both as the private rootView and as the public multipleStatusView.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.MultipleStatusView;
import com.elritra.huamucloud.R;

public final class CommonRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final MultipleStatusView rootView;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CommonRecyclerviewBinding(@NonNull MultipleStatusView rootView,
            @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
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
    public static CommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so bind gets the layout root even when a parent is given.
        // Attaching, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.common_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonRecyclerviewBinding bind(@NonNull View rootView) {
        // This cast fails with ClassCastException before any lookup if the layout's root is not a
        // MultipleStatusView.
        MultipleStatusView multipleStatusView = (MultipleStatusView) rootView;

        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The same id that CommonListBinding maps to a SmartRefreshLayout is typed here as
            // SwipeRefreshLayout. A view of the other type under this id fails at this assignment
            // with ClassCastException.
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views.
            return new CommonRecyclerviewBinding((MultipleStatusView) rootView, multipleStatusView, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
