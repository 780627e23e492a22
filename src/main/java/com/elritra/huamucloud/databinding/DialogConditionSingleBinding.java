/*
 * Binds R.layout.dialog_condition_single: a LinearLayout root plus one LinearLayout and four
 * TextViews found inside it. The inflate overloads create the tree and pass it to bind. bind looks
 * the five views up by id in a fixed order, from linear to tv_video, and throws a
 * NullPointerException naming the first missing id. All references are final, so re-inflating the
 * layout needs a new binding.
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

/**
 * Exposes the root only through getRoot. The five public fields are descendants found by id.
 */
public final class DialogConditionSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView tvAttention;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvVideo;

    /**
     * Private so that only bind, after finding all five views, can create an instance.
     */
    private DialogConditionSingleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
            @NonNull TextView tvAttention, @NonNull TextView tvCancel, @NonNull TextView tvReport,
            @NonNull TextView tvVideo) {
        this.rootView = rootView;
        this.linear = linear;
        this.tvAttention = tvAttention;
        this.tvCancel = tvCancel;
        this.tvReport = tvReport;
        this.tvVideo = tvVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConditionSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConditionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root. The parent, if any, only shapes
        // its layout params.
        View root = inflater.inflate(R.layout.dialog_condition_single, parent, false);
        // attachToParent true with a null parent is not allowed, because addView is called on
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConditionSingleBinding bind(@NonNull View rootView) {
        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        // The success path returns from inside this block, so leaving it means a lookup failed and
        // id holds the id that was missing.
        missingId: {
            // Order matters for the error message. If linear and tv_cancel were both absent, the
            // exception would name linear.
            id = R.id.linear;
            LinearLayout linear = rootView.findViewById(id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.tv_attention;
            TextView tvAttention = rootView.findViewById(id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_video;
            TextView tvVideo = rootView.findViewById(id);
            if (tvVideo == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
            // surfaces as ClassCastException rather than a missing-view error.
            return new DialogConditionSingleBinding((LinearLayout) rootView, linear, tvAttention, tvCancel, tvReport,
                    tvVideo);
        }
        // Converts the failing id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
