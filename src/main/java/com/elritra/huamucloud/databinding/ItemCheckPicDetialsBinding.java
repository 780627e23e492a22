/*
 * Holds a frame layout containing two picture viewers, a PhotoView and a
 * SubsamplingScaleImageView. Inflation always ends in bind. bind finds both children in order and
 * throws with the first missing ID, so any holder it returns has both fields set.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.elritra.huamucloud.R;

public final class ItemCheckPicDetialsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final SubsamplingScaleImageView subImageview;

    private ItemCheckPicDetialsBinding(@NonNull final FrameLayout rootView,
            @NonNull final PhotoView photoView,
            @NonNull final SubsamplingScaleImageView subImageview) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.subImageview = subImageview;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckPicDetialsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckPicDetialsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachment off keeps the inflated view as the return value. parent
        // must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_check_pic_detials, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckPicDetialsBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup sets id before searching. For example, if photoView is found but
        // sub_imageview is not, the break leaves id at sub_imageview, and the message below names
        // that view.
        missingId: {
            id = R.id.photoView;
            PhotoView photoView = rootView.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.sub_imageview;
            SubsamplingScaleImageView subImageview = rootView.findViewById(id);
            if (subImageview == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemCheckPicDetialsBinding((FrameLayout) rootView, photoView, subImageview);
        }
        // Turns the numeric ID into its readable resource name, so the exception says which view
        // the layout lacks.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
