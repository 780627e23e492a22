/*
 * Binds R.layout.dialog_select, whose LinearLayout root holds two TextViews, tvNan and tvNv. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds tv_nan and then
 * tv_nv, and throws a NullPointerException naming the first id that is missing. Otherwise it
 * returns a binding with final references to that tree.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class DialogSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNan;

    @NonNull
    public final TextView tvNv;

    private DialogSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNan,
            @NonNull TextView tvNv) {
        this.rootView = rootView;
        this.tvNan = tvNan;
        this.tvNv = tvNv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the layout root is what reaches bind. Attachment
        // is done on the next lines only when requested.
        View root = inflater.inflate(R.layout.dialog_select, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectBinding bind(@NonNull View rootView) {
        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        // A miss breaks out with id still set to the missing view's id, which the code after the
        // block reports.
        missingId: {
            id = R.id.tv_nan;
            TextView tvNan = rootView.findViewById(id);
            if (tvNan == null) {
                break missingId;
            }

            id = R.id.tv_nv;
            TextView tvNv = rootView.findViewById(id);
            if (tvNv == null) {
                break missingId;
            }

            // Both views found. The cast requires the layout root to be a LinearLayout.
            return new DialogSelectBinding((LinearLayout) rootView, tvNan, tvNv);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
