/*
 * Binds article rows in a multi-type list. View type 0 uses the item_news layout and shows the
 * main picture, title, description and time. View type 3 uses item_news_video, fills the same
 * texts and starts video playback in the row's AutoPlayerVideoPlayer through
 * CircleAdapter.startPlay. The type comes from getDefItemViewType, and convert branches on
 * holder.itemViewType.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.ui.fragment.circle.CircleAdapter
import com.elritra.huamucloud.ui.widget.AutoPlayerVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class ArticleListAdapter(data: MutableList<ArticleList.ArticleListBean>) : BaseMultiItemQuickAdapter<ArticleList.ArticleListBean, BaseViewHolder>(data){

    override fun getDefItemViewType(position: Int): Int {
        return 0
    }

    init {
        // Each type id registered here must match a branch in convert; a type with no registered
        // layout has nothing to inflate.
        addItemType(0, R.layout.item_news)
        addItemType(3,R.layout.item_news_video)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleList.ArticleListBean) {
        when (holder.itemViewType) {
            0 -> {
                // 单图
                holder.getView<ImageView>(R.id.iv_bg).load(item.main_pic)
                holder.setText(R.id.tv_title,item.title)
                    .setText(R.id.tv_subtitle,item.desc)
                    .setText(R.id.tv_time,item.time)
            }
            3 -> {
                // 视频
                holder.setText(R.id.tv_title,item.title)
                    .setText(R.id.tv_subtitle,item.desc)
                    .setText(R.id.tv_time,item.time)
                val videoPlayer = holder.getView<AutoPlayerVideoPlayer>(R.id.cyclePlayer)
                // Passes the row's position, the video URL, the main picture and the tag
                // "CircleAdapter" to the shared startPlay helper, along with a callback for player
                // events.
                CircleAdapter.startPlay(context, videoPlayer, holder.position, item.video, item.main_pic,"CircleAdapter",object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        val gsyVideoManager = GSYVideoManager.instance()
                        // Once a video is prepared, mute is switched on through the
                        // GSYVideoManager singleton, which holds player state shared across rows
                        // rather than per view.
                        gsyVideoManager.isNeedMute = true
                    }

                    override fun onClickBlank(url: String?, vararg objects: Any?) {
                        super.onClickBlank(url, *objects)
                    }
                })
            }
        }
    }
}
