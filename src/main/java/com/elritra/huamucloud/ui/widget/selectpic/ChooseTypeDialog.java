/*
 * Builds a bottom sheet from dialog_condition_single in the constructor and maps its labels to
 * keys. A tap goes through choose, which dismisses the sheet and then passes the key with an empty
 * second value to choose2Result. The cancel label only closes the sheet and reports nothing.
 */
package com.elritra.huamucloud.ui.widget.selectpic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elritra.huamucloud.Constans;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.utils.ClickProxy;

/**
 * Bottom sheet to choose the media source. The choice goes to choose2Result as key1: "1" camera,
 * "2" pictures from the album, "3" a video (offered only when type is "1"); key2 is always "".
 * Every choice closes the sheet.
 */
public class ChooseTypeDialog {
    private BottomSheetDialog bottomSheetDialog;
    private View layout;
    private Activity activity;
    Constans.Choose2Result choose2Result;
    private String type;

    public ChooseTypeDialog(Activity activity, Constans.Choose2Result choose2Result, String type) {
        this.activity = activity;
        this.choose2Result = choose2Result;
        this.type = type;
        init();
    }

    private void init() {
        bottomSheetDialog = new BottomSheetDialog(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_condition_single, null);
        // tv_attention serves as the camera entry and tv_report as the album entry;
        // SingleCameraOrPhotoDialog uses the same layout and ids.
        TextView tvCamera = layout.findViewById(R.id.tv_attention);
        TextView tvPhoto = layout.findViewById(R.id.tv_report);
        TextView tvVideo = layout.findViewById(R.id.tv_video);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);

        // Any type other than "1", null included, hides the video entry, because "1".equals does
        // not throw on null.
        tvVideo.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);

        tvCamera.setOnClickListener(new ClickProxy(v -> choose("1")));
        tvPhoto.setOnClickListener(new ClickProxy(v -> choose("2")));
        tvVideo.setOnClickListener(new ClickProxy(v -> choose("3")));
        tvCancel.setOnClickListener(v -> dismiss());

        bottomSheetDialog.setContentView(layout);
    }

    private void choose(String key) {
        // The sheet is dismissed before the callback, so a handler that opens another dialog or
        // screen does so after this sheet has started closing.
        dismiss();
        choose2Result.ChooseData(key, "");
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
