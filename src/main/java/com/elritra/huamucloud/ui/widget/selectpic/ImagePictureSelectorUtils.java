package com.elritra.huamucloud.ui.widget.selectpic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Camera capture for the picture pickers. The photo is written to tempFile and the result comes
 * back to the activity's onActivityResult with request code 100.
 */
public class ImagePictureSelectorUtils {

    private static final String AUTHORITY = "com.elritra.huamucloud.fileprovider";
    private static final int REQUEST_CAMERA = 100;

    /**
     * The file of the latest capture; null until showCameraAction has run once.
     */
    public static File tempFile;

    public static void showCameraAction(Activity activity) {
        // In the app's files dir, which res/xml/file_paths.xml shares as "files".
        File dir = new File(activity.getFilesDir(), "camera");
        dir.mkdirs();
        tempFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
