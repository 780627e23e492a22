// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (library not served): the zooming
// ImageView that PictureSelector ships as com.luck.picture.lib.photoview.PhotoView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.luck.picture.lib.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
