/*
 * Shows a dialog whose title and body are picked by a type string: "1" gives the privacy-policy
 * title and text, "2" the usage-agreement title and text. Any other value, including the null left
 * by the one-argument constructor, keeps what the layout defines. The ensure button only dismisses
 * it.
 */
package com.elritra.huamucloud.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elritra.common.utils.dialog.YDialog;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.utils.ClickProxy;

public class ShowArticleDialog extends YDialog {

    String type;

    public ShowArticleDialog(@NonNull Context context) {
        super(context, 1);
        initView(_Layout);
    }

    public ShowArticleDialog(@NonNull Context context, String type) {
        super(context, 2);
        // type is assigned before initView runs, because initView reads it to choose the texts.
        this.type = type;
        initView(_Layout);
    }

    @Override
    protected void initView(View view) {

        TextView tvEnsure = view.findViewById(R.id.tv_ensure);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(com.elritra.common.R.id.tv_content);

        if ("1".equals(type)){
            tvTitle.setText("花木云用户隐私政策");
            tvContent.setText(R.string.tv_yinsizhengce);
        }else if ("2".equals(type)){
            tvTitle.setText("花木云用户免使用协议");
            tvContent.setText(R.string.tv_shiyongxieyi);
        }

        tvEnsure.setOnClickListener(new ClickProxy(v -> {
            dismiss();
        }));

    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_show_article;
    }
}
