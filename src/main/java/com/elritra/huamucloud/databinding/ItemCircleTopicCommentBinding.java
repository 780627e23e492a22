/*
 * Binds a topic comment item layout and exposes seven child views: an avatar, two icons, the
 * comment text and three labels. Inflation goes through bind. bind searches for the children in
 * declaration order and builds the holder only when all are found. A missing child ends binding
 * with an exception that names its ID.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.CircleImageView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.CustomEmojiTextView;

public final class ItemCircleTopicCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as a CircleImageView, so the view with this ID in the layout must be of that
     * class.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivType;

    /**
     * Typed as CustomEmojiTextView, not a plain TextView, so callers reach that class's own
     * methods without a cast.
     */
    @NonNull
    public final CustomEmojiTextView tvComment;

    @NonNull
    public final TypefaceTextView tvMore;

    @NonNull
    public final TypefaceTextView tvTime;

    @NonNull
    public final TypefaceTextView tvUserName;

    private ItemCircleTopicCommentBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final CircleImageView ivAvatar, @NonNull final ImageView ivComment,
            @NonNull final ImageView ivType, @NonNull final CustomEmojiTextView tvComment,
            @NonNull final TypefaceTextView tvMore, @NonNull final TypefaceTextView tvTime,
            @NonNull final TypefaceTextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivComment = ivComment;
        this.ivType = ivType;
        this.tvComment = tvComment;
        this.tvMore = tvMore;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCircleTopicCommentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCircleTopicCommentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent gives layout params only; when attachToParent is true, parent must be non-null
        // because it is added to directly.
        final View root = inflater.inflate(R.layout.item_circle_topic_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCircleTopicCommentBinding bind(@NonNull final View rootView) {
        int id;
        // The seven lookups run in a fixed order, and each sets id just before its search. For
        // example, if tv_more is absent, the first four succeed and the exception names tv_more.
        // It names tv_more even if tv_time or tv_user_name are missing as well.
        missingId: {
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView ivComment = rootView.findViewById(id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = rootView.findViewById(id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            // findViewById casts to the assigned type, so a view with this ID but of another class
            // throws ClassCastException here instead of giving null.
            CustomEmojiTextView tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TypefaceTextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TypefaceTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TypefaceTextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed, so every public field is non-null. The
            // root cast still throws if it is not a ConstraintLayout.
            return new ItemCircleTopicCommentBinding((ConstraintLayout) rootView, ivAvatar,
                    ivComment, ivType, tvComment, tvMore, tvTime, tvUserName);
        }
        // Resolves the failing numeric ID to its resource name for the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
