/*
 * Binds each invited user's avatar, nickname, registration date and phone number into one list
 * row, using item_my_circle_follow unless another layout id is passed.
 */
package com.elritra.huamucloud.ui.activity.invitefriends

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.InviteFriendsBean.InvitationData

class InviteFriendsAdapter(
    data: MutableList<InvitationData>,
    layoutId: Int = R.layout.item_my_circle_follow
) :
    BaseQuickAdapter<InvitationData, BaseViewHolder>(layoutId, data) {


    /**
     * create_time is formatted as yyyy-MM-dd, and joining the result to an empty string gives
     * setText a String.
     */
    override fun convert(holder: BaseViewHolder, item: InvitationData) {
        holder.getView<ImageView>(R.id.iv_show_img)
            .load(item.user_pic)
        holder.setText(R.id.tv_user_name, item.nickname)
            .setText(
                R.id.tv_retister_time,
                "" + DateUtil.getDate(item.create_time, "yyyy-MM-dd")
            )
            .setText(R.id.tv_user_phone, item.mobile)
    }

}
