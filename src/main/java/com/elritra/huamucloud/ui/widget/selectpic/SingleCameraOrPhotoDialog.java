/*
 * Builds the dialog_condition_single sheet as a camera-or-album chooser with the video entry
 * always hidden. The camera label closes the sheet and calls
 * ImagePictureSelectorUtils.showCameraAction. The album label closes the sheet and opens
 * PictureSelector, configured from the three string arguments. No result comes back through this
 * object; both results reach the activity's onActivityResult.
 */
package com.elritra.huamucloud.ui.widget.selectpic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.utils.ClickProxy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Bottom sheet offering the camera or the album. The camera result comes back to the activity
 * with request code 100 (ImagePictureSelectorUtils.tempFile), the album result with
 * PictureConfig.CHOOSE_REQUEST.
 * maxSelectNum is the number of items the album may return, mediaType "image" or "video" the kind
 * it lists, selectionMode "1" single choice and anything else multiple choice.
 */
public class SingleCameraOrPhotoDialog {
    private BottomSheetDialog bottomSheetDialog;
    private View layout;
    private Activity activity;
    /**
     * Kept as text and parsed only when the album opens, so a non-numeric value throws
     * NumberFormatException at that tap, not in the constructor.
     */
    private String maxSelectNum;
    private String mediaType;
    private String selectionMode;

    public SingleCameraOrPhotoDialog(Activity activity, String maxSelectNum, String mediaType, String selectionMode) {
        this.activity = activity;
        this.maxSelectNum = maxSelectNum;
        this.mediaType = mediaType;
        this.selectionMode = selectionMode;
        init();
    }

    private void init() {
        bottomSheetDialog = new BottomSheetDialog(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_condition_single, null);
        TextView tvCamera = layout.findViewById(R.id.tv_attention);
        TextView tvPhoto = layout.findViewById(R.id.tv_report);
        TextView tvVideo = layout.findViewById(R.id.tv_video);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);

        // Always hidden, unlike in ChooseTypeDialog, so the video label gets no click listener.
        tvVideo.setVisibility(View.GONE);

        tvCamera.setOnClickListener(new ClickProxy(v -> {
            dismiss();
            // Called after dismiss, with the activity passed in, which is also where the camera
            // result is delivered.
            ImagePictureSelectorUtils.showCameraAction(activity);
        }));
        tvPhoto.setOnClickListener(new ClickProxy(v -> {
            dismiss();
            openGallery();
        }));
        tvCancel.setOnClickListener(v -> dismiss());

        bottomSheetDialog.setContentView(layout);
    }

    private void openGallery() {
        // Any mediaType other than "video", null included, lists images. For example, ("3",
        // "image", "2") opens a multiple-choice image album that allows 3 picks. isCamera(false)
        // removes the picker's own camera cell, since the sheet already offers the camera.
        PictureSelector.create(activity)
                .openGallery("video".equals(mediaType) ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode("1".equals(selectionMode) ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(Integer.parseInt(maxSelectNum))
                .isCamera(false)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gives callers the sheet's window, for example to change its attributes before show.
     */
    public Window getWindow() {
        return bottomSheetDialog.getWindow();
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
