/*
 * Binds each circle entry into a list row, loading its background picture scaled to width and
 * filling in the name and a member-count label.
 */
package com.elritra.huamucloud.ui.fragment.home.hotcircle

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.loadPicsFitWidth
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.listBean

class HotCircleAdapter(data: MutableList<listBean>, layoutResId: Int= R.layout.item_hot_circle) : BaseQuickAdapter<listBean, BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: listBean) {
        Log.e("====","pic:"+item.background_pic)
        holder.getView<ImageView>(R.id.iv_bg).loadPicsFitWidth(item.background_pic)

        // The member label is rebuilt from item.number on every bind, so a notify after number
        // changes shows the new count.
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_member, "成员    ${item.number}")
    }
}
