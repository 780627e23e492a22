/*
 * Binds circle topic items to rows in a load-more list, choosing the row layout from the item's
 * media. getDefItemViewType decides the type, init maps each type to a layout, and convert fills
 * the shared header fields before a per-type branch. A type 1 row loads one picture at screen
 * width. A type 2 row fills a collapsed nine-grid. A type 3 row starts a muted video through
 * CircleAdapter.startPlay, tagged with the row's position.
 */
package com.elritra.huamucloud.ui.activity.circledetials

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.extension.loadPicsAutoWH
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.UiUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CircleDetials
import com.elritra.huamucloud.ui.fragment.circle.CircleAdapter
import com.elritra.huamucloud.ui.widget.AutoPlayerVideoPlayer
import com.elritra.huamucloud.ui.widget.nine.NineGridTestLayout
import com.elritra.huamucloud.utils.CommonUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class CircleDetialsAdapter(data: MutableList<CircleDetials.Topic>?) :
    BaseMultiItemQuickAdapter<CircleDetials.Topic, BaseViewHolder>(
        data
    ), LoadMoreModule {
    /**
     * Types 0 and 1 share one layout, so convert only separates them by the itemViewType check
     * below.
     */
    init {
        addItemType(0, R.layout.item_single_picture_nobg)
        addItemType(1, R.layout.item_single_picture_nobg)
        addItemType(2, R.layout.item_multiple_pictures_nobg)
        addItemType(3, R.layout.item_video_nobg)
    }

    /**
     * Views are recycled, so every field is set on each bind, including the like icon and colour
     * for both is_help states.
     */
    override fun convert(holder: BaseViewHolder, item: CircleDetials.Topic) {
        //设置头像
        holder.getView<ImageView>(R.id.iv_head)
            .load(item.user_pic)
        //设置昵称
        holder.setText(R.id.tv_nick_name, item.user_name)
            //设置时间
            .setText(R.id.tv_time, DateUtil.getDate(item.create_time, "yyyy-MM-dd HH:mm"))
            //文字
            .setText(R.id.tv_content, CommonUtils.getContent(item.content))
            //评论数量
            .setText(R.id.tv_comment, item.comment_number.toString() + "")
            //点赞数量
            .setText(R.id.tv_like, item.help_number.toString() + "")
            //身份
            .setGone(R.id.img_member, item.user_type == "1")
            //身份
            .setGone(R.id.img_member, item.user_type == "1")
            //身份
            .setImageResource(
                R.id.img_member,
                if (item.user_type == "1" || item.user_type == "2") R.mipmap.ic_member else if (item.user_type == "3") R.mipmap.ic_xiehui else 0
            )
            //喜欢的icon
            .setImageResource(
                R.id.img_like,
                if (item.is_help == "1") R.mipmap.ic_like_green else R.mipmap.ic_dynamic_like_normal
            )
            //喜欢的数字
            .setTextColor(
                R.id.tv_like,
                if (item.is_help == "1") context.resources.getColor(R.color.colorTheme) else context.resources.getColor(
                    R.color.tv_333333
                )
            )
        // Only types 1, 2 and 3 get media binding; any other type shows just the shared fields.
        when (holder.itemViewType) {
            1 -> {
                //按屏幕宽度加载单张图片
                holder.getView<ImageView>(R.id.iv_bg).loadPicsAutoWH(
                    item.pics.get(0),
                    UiUtils.getScreenWidthPixels(context)
                )
            }
            2 -> {
                // The grid is made visible explicitly because a recycled row could otherwise keep
                // an earlier visibility state.
                holder.getView<NineGridTestLayout>(R.id.layout_nine_grid)
                    .setVisibility(View.VISIBLE)
                //是否展开
                holder.getView<NineGridTestLayout>(R.id.layout_nine_grid).setIsShowAll(false)
                //给九宫格设置数据
                holder.getView<NineGridTestLayout>(R.id.layout_nine_grid).setUrlList(item.pics)
            }
            3 -> {
                //播放视频
                val gsyVideoPlayer: AutoPlayerVideoPlayer =
                    holder.getView(R.id.video_player)
                // The "CircleAdapter" tag and holder.position are passed to the shared player
                // helper, which is also used by the circle list.
                CircleAdapter.startPlay(
                    context,
                    gsyVideoPlayer,
                    holder.position,
                    item.video,
                    item.video_cover_pic,
                    "CircleAdapter",
                    object : GSYSampleCallBack() {
                        override fun onPrepared(url: String?, vararg objects: Any?) {
                            super.onPrepared(url, *objects)
                            //静音播放
                            GSYVideoManager.instance().setNeedMute(true)
                        }

                        override fun onClickBlank(url: String?, vararg objects: Any?) {
                            super.onClickBlank(url, *objects)
                        }
                    })
            }
        }
    }

    /**
     * A non-empty video wins over pictures; otherwise exactly one picture gives 1, and any other
     * count gives 2. For example, video "" with 3 pics gives 2, with 1 pic gives 1, and video set
     * with 1 pic gives 3.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (data[position].video.isNotEmpty()) {
            3
        } else {
            // An empty pics list also falls through to 2, so it is shown by the nine-grid branch
            // rather than type 1.
            if (data[position].pics.size == 1) {
                1
            } else {
                2
            }
        }
    }
}
