// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (library not served):
// turns the activity between portrait and landscape on request.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationUtils {

    private Activity mActivity;
    // 1 while landscape, 0 while portrait
    private int mIsLand;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity) {
        mActivity = activity;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public int getScreenType() {
        return mScreenType;
    }

    /** Switches to the other orientation. */
    public void resolveByClick() {
        mIsLand = mIsLand == 1 ? 0 : 1;
        mScreenType = mIsLand == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mActivity != null) {
            mActivity.setRequestedOrientation(mScreenType);
        }
    }

    /** Lets go of the activity; later calls no longer rotate it. */
    public void releaseListener() {
        mActivity = null;
    }
}
