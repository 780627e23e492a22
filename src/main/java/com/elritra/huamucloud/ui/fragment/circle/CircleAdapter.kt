/*
 * Binds a feed of circle topics in which getDefItemViewType gives each row one of three layouts:
 * single picture, picture grid or video. The init block registers those layouts under the same
 * type numbers. convert fills the header fields shared by all rows, then the part for the row's
 * type. Video rows go through startPlay to set up the player.
 */
package com.elritra.huamucloud.ui.fragment.circle

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.extension.loadPicsAutoWH
import com.elritra.common.utils.UiUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.MyCircleList
import com.elritra.huamucloud.ui.widget.AutoPlayerVideoPlayer
import com.elritra.huamucloud.ui.widget.nine.NineGridTestLayout
import com.elritra.huamucloud.utils.CommonUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

class CircleAdapter(data: MutableList<MyCircleList.CircleTopic>) : BaseMultiItemQuickAdapter<MyCircleList.CircleTopic, BaseViewHolder>(data), LoadMoreModule {
    companion object {
        const val TAG = "CircleAdapter"
        /**
         * Sets the tag, position, playback options, cover and callback, then calls setUp last with
         * the URL and false for caching; a null callBack is passed straight to
         * setVideoAllCallBack.
         */
        fun startPlay(
            activity: Context, player: GSYVideoPlayer, position: Int, playUrl: String, coverUrl: String, playTag: String, callBack: GSYSampleCallBack? = null
        ) {
            player.setPlayTag(playTag)
            player.setPlayPosition(position)
            player.setReleaseWhenLossAudio(false)//失去音频焦点时不释放
            player.setDismissControlTime(5000)//操作后5s自动隐藏
            player.setLooping(false)//不循环播放
            // A new cover view is built on each call, centre-cropped and loaded from coverUrl,
            // then handed to the player as its thumbnail.
            val imageView = ImageView(activity)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.load(coverUrl)
            if (imageView.parent != null) {
                player.removeView(imageView)
            }
            player.setThumbImageView(imageView)
            player.setVideoAllCallBack(callBack)
            player.setUp(playUrl, false, null)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyCircleList.CircleTopic) {
        // Header fields are bound for every type: is_help equal to "1" gives the theme colour and
        // green icon on the like count, any other value gives grey and the normal icon.
        holder.getView<ImageView>(R.id.iv).load(item.user_pic)
        holder.setText(R.id.tv_name, item.user_name)
            .setText(R.id.tv_title, item.circle_name)
            .setText(R.id.tv_content, CommonUtils.getContent(item.content))
            .setText(R.id.tv_comment, "" + item.comment_number)
            .setGone(R.id.iv_level, item.user_type == "1")
            .setImageResource(
                R.id.iv_level,
                when (item.user_type) {
                    "1", "2" -> {
                        // setGone above hides iv_level only for user_type "1", so this icon shows
                        // for "2" and "3"; any other type sets resource 0.
                        R.mipmap.ic_member
                    }
                    "3" -> {
                        R.mipmap.ic_xiehui
                    }
                    else -> 0
                }
            )
            .setTextColor(
                R.id.tv_like,
                if (item.is_help == "1") context.resources.getColor(R.color.colorTheme)
                else context.resources.getColor(R.color.tv_999999)
            )
            .setText(R.id.tv_like, "" + item.help_number)
            .setImageResource(R.id.iv_like, if (item.is_help == "1") R.mipmap.ic_like_green else R.mipmap.ic_dynamic_like_normal)
        // Keys are the values from getDefItemViewType; a type not listed binds nothing more.
        when (holder.itemViewType) {
            1 -> {
                // Type 1 means exactly one picture, so pics[0] exists; it is sized against the
                // screen width.
                holder.getView<ImageView>(R.id.iv_bg).loadPicsAutoWH(item.pics[0], UiUtils.getScreenWidthPixels(context))
            }
            2 -> {
                // The grid is made visible and told not to show all before it gets the URL list.
                holder.getView<NineGridTestLayout>(R.id.layout).visibility = View.VISIBLE
                holder.getView<NineGridTestLayout>(R.id.layout).setIsShowAll(false)
                holder.getView<NineGridTestLayout>(R.id.layout).setUrlList(item.pics)
            }
            3 -> {
                val view = holder.getView<AutoPlayerVideoPlayer>(R.id.video_player)
                // Each bind of a video row sets up the player again with the holder's position and
                // TAG. onPrepared sets GSYVideoManager's global mute flag, so feed videos start
                // muted.
                startPlay(context, view, holder.position, item.video, item.video_cover_pic, TAG, object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        GSYVideoManager.instance().isNeedMute = true
                    }

                    override fun onClickBlank(url: String?, vararg objects: Any?) {
                        super.onClickBlank(url, *objects)
                    }
                })
            }
        }
    }

    init {
        // These type numbers must match the values returned by getDefItemViewType.
        addItemType(1, R.layout.item_single_picture)
        addItemType(2, R.layout.item_multiple_pictures)
        addItemType(3, R.layout.item_video)
    }

    /**
     * Video wins: a non-empty video string gives 3 whatever pics holds. Otherwise exactly one
     * picture gives 1, and zero or several give 2. For example, no video and 0 pics gives type 2
     * with an empty grid.
     */
    override fun getDefItemViewType(position: Int): Int {
        val mData = data[position]
        return if (mData.video.isNotEmpty()) {
            3
        } else {
            if (mData.pics.size == 1) {
                1
            } else {
                2
            }
        }
    }
}
