/*
 * Builds one bottom sheet from dialog_select in the constructor and wires its two labels. Each tap
 * gives a fixed code and label pair to choose2Result and then closes the sheet. show and dismiss
 * only forward to the sheet, so the same instance can be shown again after a choice.
 */
package com.elritra.huamucloud.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elritra.huamucloud.Constans;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.utils.ClickProxy;

/**
 * Bottom sheet to pick the sex. A tap passes the code ("1" or "2") and the label ("男" or "女") to
 * choose2Result, then closes the sheet.
 */
public class SelectDialog {
    private BottomSheetDialog bottomSheetDialog;
    private View layout;
    private Context context;
    /**
     * Called before dismiss, so its handler runs while the sheet is still showing.
     */
    Constans.Choose2Result choose2Result;

    public SelectDialog(Context context, Constans.Choose2Result choose2Result) {
        this.context = context;
        this.choose2Result = choose2Result;
        init();
    }

    private void init() {
        // The sheet is created before the layout is inflated, and setContentView at the end hands
        // the inflated view to it.
        bottomSheetDialog = new BottomSheetDialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_select, null);
        TextView tvNan = layout.findViewById(R.id.tv_nan);
        TextView tvNv = layout.findViewById(R.id.tv_nv);

        tvNan.setOnClickListener(new ClickProxy(v -> {
            choose2Result.ChooseData("1", "男");
            dismiss();
        }));
        tvNv.setOnClickListener(new ClickProxy(v -> {
            choose2Result.ChooseData("2", "女");
            dismiss();
        }));

        bottomSheetDialog.setContentView(layout);
    }

    public void show() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }

    public void dismiss() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }
}
