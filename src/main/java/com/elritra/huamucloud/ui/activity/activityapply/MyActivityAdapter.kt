/*
 * Binds each activity record to a row of the user's activity list, showing its cover picture,
 * name, time range, address and creation time.
 */
package com.elritra.huamucloud.ui.activity.activityapply

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.loadPicsFitWidth
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ActivityListBean

class MyActivityAdapter(data: MutableList<ActivityListBean.Data>, resId: Int = R.layout.item_my_activity)
    : BaseQuickAdapter<ActivityListBean.Data, BaseViewHolder>(resId, data) {
    override fun convert(holder: BaseViewHolder, item: ActivityListBean.Data) {
        holder.getView<ImageView>(com.elritra.common.R.id.iv_bg).loadPicsFitWidth(item.main_pic)
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_time, "活动时间：${item.start_time} ~ ${item.end_time}")
            .setText(R.id.tv_address, "活动地址：${item.address}")
            .setText(R.id.tv_create_time, item.create_time)
            .setBackgroundResource(R.id.tv_status, if (item.status == 1) R.drawable.bg_rect_theme_15 else R.drawable.bg_rect_red_15)
            .setText(R.id.tv_status, if (item.status == 1) "已报名" else "已结束")
    }
}
