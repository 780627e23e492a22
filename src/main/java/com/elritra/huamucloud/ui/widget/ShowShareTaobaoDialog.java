/*
 * Shows a shared shop link and lets the user open it in a store client app. The constructor stores
 * the link before calling initView. initView shows the link as text and wires the close icon to
 * dismiss. The go row first checks CommonUtils.isFastClick() and then whether the client package
 * is installed.
 */
package com.elritra.huamucloud.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.elritra.common.R;
import com.elritra.common.utils.dialog.YDialog;
import com.elritra.huamucloud.utils.CommonUtils;

public class ShowShareTaobaoDialog extends YDialog {


    String url;

    public ShowShareTaobaoDialog(@NonNull Context context, String url) {
        super(context, 2);
        this.url = url;
        initView(_Layout);
    }

    @Override
    protected void initView(View view) {

        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivClose = view.findViewById(com.elritra.huamucloud.R.id.iv_close);
        LinearLayout llGo = view.findViewById(com.elritra.huamucloud.R.id.ll_go);


        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        tvContent.setText(url);

        llGo.setOnClickListener((v)->{
            if (CommonUtils.INSTANCE.isFastClick()){
                if(CommonUtils.INSTANCE.isPkgInstalled(_context,"com.tmall.wireless")){
                    // The dialog closes only after gotoShop has been called. When the package is
                    // missing, only a toast appears and the dialog stays open for another try.
                    CommonUtils.INSTANCE.gotoShop(_context, url);
                    dismiss();
                }else {
                    //没有安装tb
                    Toast.makeText(_context,"您还没有安装天猫客户端",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public int provideLayoutId() {
        return com.elritra.huamucloud.R.layout.dialog_show_share_taobao;
    }
}
