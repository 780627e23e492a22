/*
 * Shows feed rows of CircleListBean in one of three layouts per row: a single picture, a nine-grid
 * of pictures, or a video player. getDefItemViewType picks the layout from the row's video and
 * pics, and convert fills the shared views first and then the part for that layout. The like icon
 * and count color come from is_help, so a caller that changes is_help and help_number and then
 * notifies the row sees the new state.
 */
package com.elritra.huamucloud.ui.fragment.home.dynamic

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.extension.loadPicsAutoWH
import com.elritra.common.utils.UiUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CircleListBean
import com.elritra.huamucloud.ui.fragment.circle.CircleAdapter
import com.elritra.huamucloud.ui.widget.AutoPlayerVideoPlayer
import com.elritra.huamucloud.ui.widget.nine.NineGridTestLayout
import com.elritra.huamucloud.utils.CommonUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class DynamicAdapter(data: MutableList<CircleListBean>) :
    BaseMultiItemQuickAdapter<CircleListBean, BaseViewHolder>(data) {

    /**
     * Types 0 and 1 share the single-picture layout; getDefItemViewType only ever returns 1, 2 or
     * 3.
     */
    init {
        addItemType(0, R.layout.item_single_picture)
        addItemType(1, R.layout.item_single_picture)
        addItemType(2, R.layout.item_multiple_pictures)
        addItemType(3, R.layout.item_video)
    }

    /**
     * Video wins over pictures: a row with a non-empty video is type 3 whatever pics holds.
     * Otherwise exactly one picture gives 1, and any other count, zero included, gives 2, so a row
     * with no video and no pictures is drawn as an empty nine-grid.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        return if (item.video.isNotEmpty()) {
            3
        } else {
            if (item.pics.size == 1) {
                1
            } else {
                2
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CircleListBean) {
        item.apply {
            helper.getView<ImageView>(R.id.human_iv_avatar).load(item.avatar)
            // When is_help is "1" the like count is theme-colored and the like icon green; any
            // other value gives grey text and the normal icon. The type badge is hidden for type
            // "1"; "2" shows ic_member and "3" shows ic_xiehui.
            helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_topic, item.circle_name)
                .setTextColor(
                    R.id.tv_like,
                    context.resources.getColor(
                        if (item.is_help == "1")
                            R.color.colorTheme
                        else
                            R.color.tv_999999
                    )
                )
                .setText(R.id.tv_content, CommonUtils.getContent(item.content))
                .setText(R.id.tv_comment, "${item.comment_number}")
                .setGone(R.id.iv_type, item.type == "1")
                .setImageResource(
                    R.id.iv_type, when (item.type) {
                        "1", "2" -> {
                            R.mipmap.ic_member
                        }
                        "3" -> {
                            R.mipmap.ic_xiehui
                        }
                        else -> {
                            0
                        }
                    }
                )
                .setText(R.id.tv_like, "$help_number")
                .setImageResource(
                    R.id.btnLike,
                    if (item.is_help == "1") R.mipmap.ic_like_green else R.mipmap.ic_dynamic_like_normal
                )
            when (helper.itemViewType) {
                1 -> {
                    // pics[0] is only read here because type 1 means getDefItemViewType found
                    // exactly one picture.
                    helper.getView<ImageView>(R.id.iv_bg)
                        .loadPicsAutoWH(item.pics[0], UiUtils.getScreenWidthPixels(context))
                }
                2 -> {
                    // Row views are recycled, so the grid's visibility, show-all flag and URLs are
                    // set again on every bind.
                    helper.getView<NineGridTestLayout>(R.id.layout_nine_grid).visibility =
                        View.VISIBLE
                    helper.getView<NineGridTestLayout>(R.id.layout_nine_grid).setIsShowAll(false)
                    helper.getView<NineGridTestLayout>(R.id.layout_nine_grid).urlList = item.pics
                }
                3 -> {
                    // Playback setup is left to CircleAdapter.startPlay, given the row's position
                    // and the tag "CircleAdapter".
                    CircleAdapter.startPlay(
                        context,
                        helper.getView<AutoPlayerVideoPlayer>(R.id.article_video_player),
                        helper.position,
                        item.video,
                        item.video_cover_pic,
                        "CircleAdapter",
                        object : GSYSampleCallBack() {
                            override fun onPrepared(url: String?, vararg objects: Any?) {
                                super.onPrepared(url, *objects)
                                // Mutes through the shared GSYVideoManager instance once a video
                                // is prepared.
                                GSYVideoManager.instance().isNeedMute = true
                            }

                            override fun onClickBlank(url: String?, vararg objects: Any?) {
                                super.onClickBlank(url, *objects)
                            }
                        }
                    )
                }
            }
        }
    }
}
