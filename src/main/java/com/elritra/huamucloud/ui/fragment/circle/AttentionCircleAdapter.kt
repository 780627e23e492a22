/*
 * Shows MyCircleList.Circle entries, one row each of item_my_circle by default, with the circle's
 * icon, background picture, name and member count.
 */
package com.elritra.huamucloud.ui.fragment.circle

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.MyCircleList

class AttentionCircleAdapter(data: MutableList<MyCircleList.Circle>, layoutResId: Int = R.layout.item_my_circle
) : BaseQuickAdapter<MyCircleList.Circle, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: MyCircleList.Circle) {
        // The icon uses the load extension with an extra 10f argument; the background below uses
        // the plain form.
        holder.getView<ImageView>(R.id.iv).load(item.pic, 10f)
        holder.getView<ImageView>(R.id.iv_bg).load(item.background_pic)
        // The member count follows a fixed label and spaces.
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_member, "成员    " + item.number)
    }
}
