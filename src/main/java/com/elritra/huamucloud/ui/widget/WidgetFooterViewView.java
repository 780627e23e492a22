/*
 * LinearLayout that inflates the footer layout into itself and exposes its tips text.
 * TopicCommentMoreDialog adds one as the reply list's footer.
 */
package com.elritra.huamucloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public class WidgetFooterViewView extends LinearLayout {

    private TypefaceTextView tvTips;

    public WidgetFooterViewView(Context context) {
        // The shorter constructors pass down to the three-argument one, so init runs however the
        // view is made and tvTips is set before setTvTips.
        this(context, null);
    }

    public WidgetFooterViewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetFooterViewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {

        inflate(context, R.layout.widget_footer_view, this);

        tvTips = findViewById(R.id.tv_tips);
    }

    public void setTvTips(String message) {
        tvTips.setText(message);
    }
}
