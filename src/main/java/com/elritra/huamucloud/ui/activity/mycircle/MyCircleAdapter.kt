/*
 * Binds each follow row into item_my_circle_follow by default: avatar image, name, phone, and
 * create_time formatted by DateUtil.getDate with the pattern yyyy-MM-dd.
 */
package com.elritra.huamucloud.ui.activity.mycircle

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.MyCircleInfo

class MyCircleAdapter(
    data: MutableList<MyCircleInfo.FollowArr>?,
    layoutResId: Int = R.layout.item_my_circle_follow
) : BaseQuickAdapter<MyCircleInfo.FollowArr, BaseViewHolder>(layoutResId, data) {
    /**
     * The date text is prefixed with "", so the result of getDate is always shown as a string.
     */
    override fun convert(holder: BaseViewHolder, item: MyCircleInfo.FollowArr) {
        holder.getView<ImageView>(R.id.iv_user_pic).load(item.pic)
        holder.setText(R.id.tv_user_name, item.name)
            .setText(R.id.tv_retister_time, "" + DateUtil.getDate(item.create_time, "yyyy-MM-dd"))
            .setText(R.id.tv_user_phone, item.moblie)
    }
}
