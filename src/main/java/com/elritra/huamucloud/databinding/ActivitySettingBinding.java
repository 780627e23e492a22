/*
 * Holds typed references to the views of the R.layout.activity_setting layout, whose root must be
 * a LinearLayout. Both inflate overloads inflate that layout and end in bind, and a caller with an
 * already inflated tree can call bind directly. bind looks up sixteen views by id in a fixed order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that id.
 * When every lookup succeeds it builds the binding once, and because all fields are final the
 * references stay tied to that one view tree.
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

import com.elritra.common.ui.widget.CircleImageView;
import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

/**
 * Each public field is a view found somewhere inside the root. The root itself is kept private and
 * reached only through getRoot.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The same object that was passed to bind. bind casts it to LinearLayout, so a layout with a
     * different root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final LinearLayout llAvatar;

    @NonNull
    public final LinearLayout llBirthday;

    @NonNull
    public final LinearLayout llBox;

    @NonNull
    public final LinearLayout llModifyPsw;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llShengming;

    @NonNull
    public final LinearLayout llYinsi;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvBox;

    @NonNull
    public final TypefaceTextView tvExit;

    @NonNull
    public final TextView tvIcCard;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    /**
     * Private, so instances come only from bind, which passes a view here only after finding it.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
            @NonNull LinearLayout llAvatar, @NonNull LinearLayout llBirthday, @NonNull LinearLayout llBox,
            @NonNull LinearLayout llModifyPsw, @NonNull LinearLayout llName, @NonNull LinearLayout llPhone,
            @NonNull LinearLayout llShengming, @NonNull LinearLayout llYinsi, @NonNull TitleBar titleBar,
            @NonNull TextView tvBirthday, @NonNull TextView tvBox, @NonNull TypefaceTextView tvExit,
            @NonNull TextView tvIcCard, @NonNull TextView tvName, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.llAvatar = llAvatar;
        this.llBirthday = llBirthday;
        this.llBox = llBox;
        this.llModifyPsw = llModifyPsw;
        this.llName = llName;
        this.llPhone = llPhone;
        this.llShengming = llShengming;
        this.llYinsi = llYinsi;
        this.titleBar = titleBar;
        this.tvBirthday = tvBirthday;
        this.tvBox = tvBox;
        this.tvExit = tvExit;
        this.tvIcCard = tvIcCard;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    /**
     * Returns the tree that every field was found in, ready to be placed on screen or in a
     * container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; placing it is up to the caller.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets LayoutInflater build the root's layout params from it. Passing false
        // keeps inflate returning the layout's own root rather than the parent, which it would
        // return if it attached, so bind always receives the right view.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The id of the first view not found is kept so it can be named in the exception.
        int id;
        // Each step sets id before searching, and a miss breaks out of the block. The success path
        // returns from inside the block, so control reaches the code after it only after a miss.
        missingId: {
            // Lookups run in constructor-parameter order. If both iv_avatar and tv_phone were
            // absent, only iv_avatar would be reported, since the first miss ends the search.
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_avatar;
            LinearLayout llAvatar = rootView.findViewById(id);
            if (llAvatar == null) {
                break missingId;
            }

            id = R.id.ll_birthday;
            LinearLayout llBirthday = rootView.findViewById(id);
            if (llBirthday == null) {
                break missingId;
            }

            id = R.id.ll_box;
            LinearLayout llBox = rootView.findViewById(id);
            if (llBox == null) {
                break missingId;
            }

            id = R.id.ll_modify_psw;
            LinearLayout llModifyPsw = rootView.findViewById(id);
            if (llModifyPsw == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = rootView.findViewById(id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = rootView.findViewById(id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_shengming;
            LinearLayout llShengming = rootView.findViewById(id);
            if (llShengming == null) {
                break missingId;
            }

            id = R.id.ll_yinsi;
            LinearLayout llYinsi = rootView.findViewById(id);
            if (llYinsi == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_birthday;
            TextView tvBirthday = rootView.findViewById(id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tv_box;
            TextView tvBox = rootView.findViewById(id);
            if (tvBox == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TypefaceTextView tvExit = rootView.findViewById(id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_ic_card;
            TextView tvIcCard = rootView.findViewById(id);
            if (tvIcCard == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // All sixteen ids resolved. The cast still requires the root itself to be a
            // LinearLayout.
            return new ActivitySettingBinding((LinearLayout) rootView, ivAvatar, llAvatar, llBirthday, llBox,
                    llModifyPsw, llName, llPhone, llShengming, llYinsi, titleBar, tvBirthday, tvBox, tvExit, tvIcCard,
                    tvName, tvPhone);
        }
        // Turns the numeric id into its package:type/name string so the message shows a readable
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
