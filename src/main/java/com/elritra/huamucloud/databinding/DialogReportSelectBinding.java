/*
 * Binds R.layout.dialog_report_select: a LinearLayout root containing a RecyclerView and a
 * TypefaceTextView named tvCancle. Each inflate overload inflates the layout and forwards the root
 * to bind. bind resolves recycler_view then tv_cancle, throwing a NullPointerException that names
 * the first missing id, and otherwise builds a binding whose references stay fixed to that tree.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class DialogReportSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TypefaceTextView tvCancle;

    private DialogReportSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TypefaceTextView tvCancle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCancle = tvCancle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReportSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReportSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached here, so bind receives the layout root. A non-null parent only supplies
        // layout params unless attachToParent also adds it.
        View root = inflater.inflate(R.layout.dialog_report_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportSelectBinding bind(@NonNull View rootView) {
        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        // Leaving this labeled block without returning means one of the two lookups found nothing.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TypefaceTextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            // The root cast to LinearLayout fails with ClassCastException if the layout's top view
            // is of another type.
            return new DialogReportSelectBinding((LinearLayout) rootView, recyclerView, tvCancle);
        }
        // getResourceName yields the full id name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
