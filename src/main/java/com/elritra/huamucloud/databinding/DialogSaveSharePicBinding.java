/*
 * Binds R.layout.dialog_save_share_pic: a LinearLayout root holding five ImageViews and a
 * ConstraintLayout. Both inflate overloads pass the inflated root to bind. bind resolves the six
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find. One
 * id, iv_bg, is taken from the com.elritra.common R class, while the rest come from this module's
 * R class.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

/**
 * The public ll field is a ConstraintLayout inside the root and is a different object from the
 * root returned by getRoot.
 */
public final class DialogSaveSharePicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final ImageView ivWechatFriends;

    /**
     * Found by id, unlike the ll field in ActivitySplashBinding, which is the root itself.
     */
    @NonNull
    public final ConstraintLayout ll;

    private DialogSaveSharePicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
            @NonNull ImageView ivClose, @NonNull ImageView ivSave, @NonNull ImageView ivWechat,
            @NonNull ImageView ivWechatFriends, @NonNull ConstraintLayout ll) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivSave = ivSave;
        this.ivWechat = ivWechat;
        this.ivWechatFriends = ivWechatFriends;
        this.ll = ll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaveSharePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaveSharePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root, so bind gets the right tree
        // whether or not a parent is given.
        View root = inflater.inflate(R.layout.dialog_save_share_pic, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaveSharePicBinding bind(@NonNull View rootView) {
        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        // Every successful lookup falls through to the return, so leaving this block always means
        // id holds the id that was not found.
        missingId: {
            // This id comes from the com.elritra.common R class rather than this module's. The lookup
            // succeeds only if the view in the layout carries that id value.
            id = com.elritra.common.R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            // From here on the ids come from this module's R class.
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = rootView.findViewById(id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            ImageView ivWechat = rootView.findViewById(id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.iv_wechat_friends;
            ImageView ivWechatFriends = rootView.findViewById(id);
            if (ivWechatFriends == null) {
                break missingId;
            }

            id = R.id.ll;
            ConstraintLayout ll = rootView.findViewById(id);
            if (ll == null) {
                break missingId;
            }

            // All six views found. The root cast requires a LinearLayout at the top of the layout.
            return new DialogSaveSharePicBinding((LinearLayout) rootView, ivBg, ivClose, ivSave, ivWechat,
                    ivWechatFriends, ll);
        }
        // Resolves the failing id, including the common-module iv_bg, to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
