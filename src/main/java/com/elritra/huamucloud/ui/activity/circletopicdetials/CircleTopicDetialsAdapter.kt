/*
 * Binds each topic comment to one list row: the quick adapter calls convert per item, which fills
 * the avatar, name, formatted time, a user-type badge, the comment text and a reply-count link
 * from that item alone.
 */
package com.elritra.huamucloud.ui.activity.circletopicdetials

import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CircleTopicDetials
import com.elritra.huamucloud.utils.CommonUtils

/**
 * Rows use item_circle_topic_comment unless another layout is passed, and the given list becomes
 * the base adapter's data.
 */
class CircleTopicDetialsAdapter(
        data: MutableList<CircleTopicDetials.TopicComment>,
        @LayoutRes layoutResId: Int = R.layout.item_circle_topic_comment
) : BaseQuickAdapter<CircleTopicDetials.TopicComment, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CircleTopicDetials.TopicComment) {
        var content = CommonUtils.getContent(item.content)
        holder.getView<ImageView>(R.id.iv_comment_avatar).load(item.user_pic)
        // Calls chain on the same holder. User type "3" gets the association badge and unknown
        // types set resource 0. The reply link reads, for a count of 5, "查看5条回复 > " and is hidden
        // when the count is 0.
        holder.setText(R.id.tv_user_name, item.user_name)
                .setText(R.id.tv_time, "" + DateUtil.getDate(item.create_time, "yyyy-MM-dd HH:mm"))
                .setGone(R.id.iv_type,item.user_type == "1")
                .setImageResource(R.id.iv_type, when(item.user_type){
                    "1","2"->R.mipmap.ic_member
                    "3"->R.mipmap.ic_xiehui
                    else->0
                })
                .setText(R.id.tv_comment, if (TextUtils.isEmpty(item.type)) {
                    content
                } else {
                    when (item.type) {
                        // Replies highlight the leading "回复" label
                        "3" -> {
                            // Built from the raw item.content, not the processed content; the span
                            // from 0 to 2 colors the two label characters green.
                            CommonUtils.setSpannable("回复  ${item.reply_comment_user_name}：${item.content}", 0, 2, "#2ED03C")
                        }
                        "2" -> {
                            content
                        }
                        else -> {
                            content
                        }
                    }
                }).setText(R.id.tv_more,"查看${item.comment_count}条回复 > ").setGone(R.id.tv_more,item.comment_count==0)
    }
}
