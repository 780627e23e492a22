/*
 * Binds R.layout.dialog_progress, whose LinearLayout root contains a ProgressBar under id lv and a
 * TextView under id tv_tip. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves lv and then tv_tip, throws a NullPointerException naming the first one not found,
 * and otherwise returns a binding whose fields never change.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar lv;

    @NonNull
    public final TextView tvTip;

    private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar lv,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.lv = lv;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout root, not the parent, is returned because attachment is left to the code
        // below.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        missingId: {
            // Checked before tv_tip, so if both are absent the message names lv.
            id = R.id.lv;
            ProgressBar lv = rootView.findViewById(id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // Both found. The cast still requires the root to be a LinearLayout.
            return new DialogProgressBinding((LinearLayout) rootView, lv, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
