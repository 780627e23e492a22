// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (library not served):
// the one shared player manager. Only one player plays at a time; starting another releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private boolean mNeedMute;
    private GSYVideoPlayer mCurrentPlayer;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return mCurrentPlayer;
    }

    /** Makes player the playing one, releasing the one that played before. */
    public void setCurrentPlayer(GSYVideoPlayer player) {
        GSYVideoPlayer old = mCurrentPlayer;
        mCurrentPlayer = player;
        if (old != null && old != player) {
            old.release();
        }
    }

    public static void onPause() {
        GSYVideoPlayer player = instance().mCurrentPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoPlayer player = instance().mCurrentPlayer;
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        instance().setCurrentPlayer(null);
    }
}
