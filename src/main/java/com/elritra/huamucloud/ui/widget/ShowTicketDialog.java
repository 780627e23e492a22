/*
 * Draws one user's ticket and shows it as a single image. With ticket data, initView fills the
 * name, time and number texts and loads the background and avatar with a 90 rotation. It may also
 * recolor the texts. It then lays out the ticket container, draws it into a bitmap, hides it and
 * hands the bitmap to the info image view.
 */
package com.elritra.huamucloud.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elritra.common.extension.ImageViewKt;
import com.elritra.common.ui.widget.RectImageView;
import com.elritra.common.utils.dialog.YDialog;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.logic.model.TicketDetials;
import com.elritra.huamucloud.utils.ClickProxy;

public class ShowTicketDialog extends YDialog {


    TicketDetials.Data data;

    public ShowTicketDialog(@NonNull Context context) {
        super(context, 1);
        initView(_Layout);
    }

    public ShowTicketDialog(@NonNull Context context, TicketDetials.Data data) {
        super(context, 2);
        this.data = data;
        initView(_Layout);
    }

    @Override
    protected void initView(View view) {
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivBg = view.findViewById(com.elritra.common.R.id.iv_bg);
        RectImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        ImageView ivUserInfo = view.findViewById(R.id.iv_userInfo);
        LinearLayout ticketLayout = view.findViewById(R.id.ticket_layout);

        TextView tvHite = view.findViewById(R.id.tv_hite);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvNum = view.findViewById(R.id.tv_num);

        ivClose.setOnClickListener(new ClickProxy(v -> {
            dismiss();
        }));
        // The one-argument constructor gives no ticket, so the layout stays as it is.
        if (data == null) {
            return;
        }

        ImageViewKt.loadRotate(ivBg, data.getTicket_background_pic(), 90);
        ImageViewKt.loadRotate(ivAvatar, data.getAvatar(), 90);

        tvUserName.setText(data.getUser_name());
        tvTime.setText(data.getTime());
        tvNum.setText("NO:" + data.getNo());
        if (!TextUtils.isEmpty(data.getText_color1())) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for other strings. An empty or null color keeps the
            // layout's colors.
            tvHite.setTextColor(Color.parseColor(data.getText_color1()));
            tvUserName.setTextColor(Color.parseColor(data.getText_color1()));
            tvTime.setTextColor(Color.parseColor(data.getText_color1()));
            tvNum.setTextColor(Color.parseColor(data.getText_color1()));
        }
        layoutView(ticketLayout);
        Bitmap bitmap = loadBitmapFromView(ticketLayout);
        // The container is hidden only after it has been drawn into the bitmap, so from then on
        // only the bitmap copy is visible.
        ticketLayout.setVisibility(View.GONE);
        ImageViewKt.load(ivUserInfo, bitmap, 90);

    }


    private void layoutView(View v) {

        // The cast below needs the dialog's context to be an Activity. Any other Context throws
        // ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) _context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;

        int screenHeigh = dm.heightPixels;

        //指定布局的固定大小位置

        v.layout(0, 0, screenWidth, screenHeigh);

        // Width is fixed to the screen width, and height may grow up to 10000 px. On a
        // 1080-pixel-wide screen the ticket is measured exactly 1080 wide and as tall as its
        // content needs, within that cap.
        int width = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);

        int height = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);

        v.measure(width, height);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }

    private Bitmap loadBitmapFromView(View v) {

        // w and h come from the last layout call. Bitmap.createBitmap throws
        // IllegalArgumentException when either is zero, which is why layoutView must run first.
        int w = v.getWidth();

        int h = v.getHeight();

        //确保w和h不能为0

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);

        //确保调用layout
        v.layout(0, 0, w, h);

        v.draw(c);

        return bmp;

    }


    @Override
    public int provideLayoutId() {
        return R.layout.dialog_show_ticket;
    }
}
