// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (library not served):
// the player events the app listens to. objects[0] is the title, objects[1] the player.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
