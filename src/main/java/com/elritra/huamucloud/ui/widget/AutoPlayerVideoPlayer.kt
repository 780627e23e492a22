/*
 * A video player built on StandardGSYVideoPlayer that uses its own layout, picks the start-button
 * icon from the player state and ignores double taps. Most changeUiTo* overrides call the
 * superclass first and log the state name. The preparing, playing, pause and complete overrides
 * then hide the bottom controls, so these hides override whatever visibility the superclass set.
 * The buffering and error overrides only log.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.elritra.common.extension.gone
import com.elritra.common.extension.logD
import com.elritra.huamucloud.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class AutoPlayerVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun updateStartImage() {
        // If the start button is not an ImageView, the superclass draws it instead.
        if (mStartButton is ImageView) {
            val startButton = mStartButton as ImageView
            when (this.mCurrentState) {
                2 -> startButton.setImageResource(R.drawable.ic_pause_white_24dp)
                6 -> {
                    startButton.setImageResource(R.drawable.ic_refresh_white_24dp)
                    // State 6 shows the refresh icon and clears the button background, since
                    // resource id 0 removes it.
                    startButton.setBackgroundResource(0)
                }
                // State 7 changes only the icon, so the button keeps its current background.
                7 -> startButton.setImageResource(R.drawable.ic_play_white_24dp)
                else -> {
                    startButton.setImageResource(R.drawable.ic_play_white_24dp)
                    // Every other state puts the selector background back, because state 6 removed
                    // it.
                    startButton.setBackgroundResource(R.drawable.sel_play_white_bg)
                }
            }
        } else {
            super.updateStartImage()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_auto_play_video_player
    }

    /**
     * The empty override replaces the superclass double-tap handling, so a double tap does
     * nothing.
     */
    override fun touchDoubleUp() {
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        logD(javaClass.simpleName,"changeUiToNormal")
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        logD(javaClass.simpleName,"changeUiToPreparingShow")
        gone(mBottomContainer)
        // While preparing, the start button is hidden along with the bottom bar.
        gone(mStartButton)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        logD(javaClass.simpleName,"changeUiToPlayingShow")
        gone(mBottomContainer)

        // Fetches the start view by its id and hides it, so the playing state shows no start
        // control.
        gone(findViewById(R.id.start) as ImageView?)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        logD(javaClass.simpleName,"changeUiToPlayingBufferingShow")
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        logD(javaClass.simpleName,"changeUiToPauseShow")
        gone(mBottomContainer)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        logD(javaClass.simpleName,"changeUiToCompleteShow")
        gone(mBottomContainer)
    }

    override fun changeUiToError() {
        super.changeUiToError()
        logD(javaClass.simpleName,"changeUiToError")
    }
}
