/*
 * Binds each InviteFriendsBean.InvitationData row into item_get_coupons, unless another layout id
 * is passed: it loads the avatar, then fills the name, registration date and phone.
 */
package com.elritra.huamucloud.ui.activity.coupons

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.InviteFriendsBean

/**
 * Description : 邀请好友
 */
class MyCouponsAdapter(data: MutableList<InviteFriendsBean.InvitationData>, layoutResId: Int = R.layout.item_get_coupons
) : BaseQuickAdapter<InviteFriendsBean.InvitationData, BaseViewHolder>(
    layoutResId, data
) {

    override fun convert(holder: BaseViewHolder, item: InviteFriendsBean.InvitationData) {
        //头像
        holder.getView<ImageView>(R.id.iv_user_pic).load(item.user_pic)
        holder.setText(R.id.tv_user_name, item.nickname)
            .setText(R.id.tv_retister_time, DateUtil.getDate(item.create_time, "yyyy-MM-dd"))
            .setText(R.id.tv_user_phone, item.mobile)
    }
}
