package com.elritra.huamucloud.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elritra.common.utils.dialog.YDialog;
import com.elritra.huamucloud.Constans;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.utils.ClickProxy;

/**
 * Invite dialog. The chosen target goes to choose2Result as key1: "1" WeChat chat, "2" Moments,
 * "3" save the poster; key2 is always "". Every choice closes the dialog.
 */
public class ShareFriendsDialog extends YDialog {

    Constans.Choose2Result choose2Result;

    public ShareFriendsDialog(@NonNull Context context, Constans.Choose2Result choose2Result) {
        super(context, 2);
        // initView wires the buttons to choose2Result, so it must be set first.
        this.choose2Result = choose2Result;
        initView(_Layout);
    }

    @Override
    protected void initView(View view) {
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivWechat = view.findViewById(R.id.iv_wechat);
        ImageView ivWechatFriends = view.findViewById(R.id.iv_wechat_friends);
        ImageView ivSave = view.findViewById(R.id.iv_save);

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        ivWechat.setOnClickListener(new ClickProxy(v -> {
            dismiss();
            choose2Result.ChooseData("1", "");
        }));
        ivWechatFriends.setOnClickListener(new ClickProxy(v -> {
            dismiss();
            choose2Result.ChooseData("2", "");
        }));
        ivSave.setOnClickListener(new ClickProxy(v -> {
            dismiss();
            choose2Result.ChooseData("3", "");
        }));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_share_friends;
    }
}
