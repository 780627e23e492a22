/*
 * Shows a mixed list in three layouts. getDefItemViewType picks a type number for each position
 * from the item's type and video fields, and convert then fills the matching registered layout
 * with that item's fields.
 */
package com.elritra.huamucloud.ui.fragment.home.news

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.loadPicsFitWidth
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.listBean

class NewsAdapter(data: MutableList<listBean>) :
    BaseMultiItemQuickAdapter<listBean, BaseViewHolder>(data) {
    /**
     * These numbers are the values getDefItemViewType returns, so each item gets one of these
     * three layouts.
     */
    init {
        addItemType(0, R.layout.item_news)
        addItemType(3, R.layout.item_news_video_noplay)
        addItemType(4, R.layout.item_news_activity)
    }

    /**
     * Branches on the holder's view type, not the item, so the fields written here follow the
     * choice made in getDefItemViewType.
     */
    override fun convert(holder: BaseViewHolder, item: listBean) {
        when (holder.itemViewType) {
            0 -> {
                holder.getView<ImageView>(com.elritra.common.R.id.iv_bg).loadPicsFitWidth(item.main_pic)
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_subtitle, item.desc)
                    .setText(R.id.tv_time, item.time)
            }
            3 -> {
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_subtitle, item.desc)
                    .setText(R.id.tv_time, item.time)
                
                holder.getView<ImageView>(2131231481).loadPicsFitWidth(item.main_pic)
            }
            4 -> {
                holder.getView<ImageView>(com.elritra.common.R.id.iv_bg).loadPicsFitWidth(item.main_pic)
                // Activity items use name and create_time where the article layouts use title and
                // time.
                holder.setText(R.id.tv_title, item.name)
                    .setText(2131231368, "活动时间：${item.start_time}  ~  ${item.end_time}")
                    .setText(2131231363, "活动地址：${item.address}")
                    .setText(R.id.tv_time, item.create_time)
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        val data = data[position]
        // Articles with a video use the video layout, other articles the plain one, the rest are activities
        val itemViewType = if (data.type == 1) {
            when {
                data.video.isNotEmpty() -> 3
                else -> 0
            }
        } else {
            4
        }

        return itemViewType
    }
}
