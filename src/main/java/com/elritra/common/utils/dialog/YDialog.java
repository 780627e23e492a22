package com.elritra.common.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog showing the layout provideLayoutId(). style 1 sits at the bottom at full width, any
 * other value in the centre. The constructor inflates the layout into _Layout but does not call
 * initView: subclasses call it once their own fields are set.
 */
public abstract class YDialog extends Dialog {

    protected View _Layout;
    protected Context _context;

    public YDialog(Context context, int style) {
        super(context);
        _context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        _Layout = LayoutInflater.from(context).inflate(provideLayoutId(), null);
        setContentView(_Layout);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (style == 1) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.CENTER);
        }
    }

    protected abstract void initView(View view);

    public abstract int provideLayoutId();
}
