/*
 * Binds each activity record to an item_my_tickets row: for every bound row, convert loads the
 * main picture scaled to fit the image view's width, then sets the title, a "活动时间" line joining
 * start and end times, and a "活动地址" address line.
 */
package com.elritra.huamucloud.ui.activity.tickets

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.loadPicsFitWidth
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ActivityListBean

class MyTicketsAdapter(data: MutableList<ActivityListBean.Data>, layoutResId:Int = R.layout.item_my_tickets
) :
    BaseQuickAdapter<ActivityListBean.Data, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ActivityListBean.Data) {
        loadPicsFitWidth(holder.getView(R.id.iv_bg),item.main_pic)
        holder.setText(R.id.tv_title,item.name)
            .setText(R.id.tv_time,"活动时间："+item.start_time+"  -  "+item.end_time)
            .setText(R.id.tv_address,"活动地址："+item.address)
    }


}
