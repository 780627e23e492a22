// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer (library not served).
// A FrameLayout that inflates getLayoutId() and shows the cover set by setThumbImageView in the `thumb`
// container. It renders no video: startPlayLogic, pause and resume move it through its states, run the
// changeUiTo* hooks and call the VideoAllCallBack. Optional ids (looked up null-safe): start, thumb,
// layout_bottom, fullscreen, surface_container.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mBottomContainer;
    protected View mFullscreenButton;
    protected ViewGroup mTextureViewContainer;

    protected String mUrl;
    protected String mTitle;
    /**
     * mCache, mPlayTag, mPlayPosition, mReleaseWhenLossAudio, mLooping, mRotateViewAuto,
     * mNeedLockFull and mIsTouchWiget are only stored here and change no behaviour, whereas in
     * GSYVideoPlayer they steer playback and touch handling; for example, looping restarts the
     * video when it ends.
     */
    protected boolean mCache;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mLooping;
    protected int mDismissControlTime = 2500;
    protected boolean mRotateViewAuto = true;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected VideoAllCallBack mVideoAllCallBack;

    // true for the copy that startWindowFullscreen lays over the window
    protected boolean mIfCurrentIsFullscreen;
    private GSYVideoPlayer mSourcePlayer;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;

    private final Runnable mDismissControlTask = () -> {
        setViewVisibility(mStartButton, INVISIBLE);
        setViewVisibility(mBottomContainer, INVISIBLE);
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mTextureViewContainer = findViewById(R.id.surface_container);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickBlank();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        View touchView = mTextureViewContainer != null ? mTextureViewContainer : this;
        touchView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getCurrentPlayer() == this) {
            if (url != null && url.equals(mUrl)) {
                return false;
            }
            manager.setCurrentPlayer(null);
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares and starts the video set by setUp; an empty url gives the error state. */
    public void startPlayLogic() {
        // Preparing here is synchronous, so onPrepared fires at once and the state goes straight
        // on to playing; in the library, preparing is asynchronous and onPrepared comes only when
        // the media player is ready.
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Back to the state before playing (GSYVideoManager calls it when another player starts). */
    public void release() {
        // Only the state and the controls are reset; in the library, release also frees the
        // underlying media player.
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The start button: pauses while playing, resumes while paused, otherwise starts. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    /** A single tap on the video shows the controls of the current state again. */
    protected void onClickBlank() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(mCurrentState);
        }
    }

    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        }
    }

    /**
     * No state reaches buffering or auto-complete in this stub, so changeUiToPlayingBufferingShow
     * and changeUiToCompleteShow are never called and onAutoComplete never fires; the library
     * enters both states during real playback.
     */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(mDismissControlTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                postDelayed(mDismissControlTask, mDismissControlTime);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void changeUiToNormal() {
        setUi(VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setUi(INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setUi(VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setUi(INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        setUi(VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setUi(VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToError() {
        setUi(VISIBLE, VISIBLE, INVISIBLE);
    }

    private void setUi(int start, int thumb, int bottom) {
        setViewVisibility(mStartButton, start);
        setViewVisibility(mThumbImageViewLayout, thumb);
        setViewVisibility(mBottomContainer, bottom);
    }

    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Puts view as the cover into the `thumb` container. */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Lays a copy of this player (made with the (Context, Boolean) constructor) over the activity's
     * content, hiding the action bar and/or status bar. Its fullscreen button brings the state back.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.mSourcePlayer = this;
        full.mHideActionBar = actionBar;
        full.mHideStatusBar = statusBar;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mUrl = mUrl;
        full.mCache = mCache;
        full.mTitle = mTitle;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showActionBar(activity, !actionBar);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        full.setStateAndUi(mCurrentState);
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getCurrentPlayer() == this) {
            manager.setCurrentPlayer(full);
        }
        return full;
    }

    private void clearFullscreen() {
        Activity activity = (Activity) getContext();
        if (mHideActionBar) {
            showActionBar(activity, true);
        }
        if (mHideStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mSourcePlayer != null) {
            int state = mCurrentState;
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.getCurrentPlayer() == this) {
                manager.setCurrentPlayer(mSourcePlayer);
            }
            mSourcePlayer.setStateAndUi(state);
        }
    }

    private static void showActionBar(Activity activity, boolean show) {
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) {
                    bar.show();
                } else {
                    bar.hide();
                }
            }
        }
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public int getDismissControlTime() {
        return mDismissControlTime;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isNeedLockFull() {
        return mNeedLockFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }
}
