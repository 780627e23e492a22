package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.elritra.huamucloud.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Player of the topic detail page. It keeps every behaviour of the standard player and only swaps
 * in its own layout.
 */
class NewDetailVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.video_layout_new_detail_video_player
    }
}
