/*
 * Shows each blocked user as one row of the item_my_black layout: the avatar image, the nickname,
 * and the creation time as a year-month-day date. LoadMoreModule adds the paging footer that the
 * activity turns on and drives.
 */
package com.elritra.huamucloud.ui.activity.blacklist

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.BlackListBean

class BlackListAdapter(data: MutableList<BlackListBean.BlackUser>, layoutResId: Int = R.layout.item_my_black) :
	BaseQuickAdapter<BlackListBean.BlackUser, BaseViewHolder>(layoutResId, data), LoadMoreModule {
	/**
	 * Called once for each visible row, and again for recycled rows, so every field is set each
	 * time.
	 */
	override fun convert(holder: BaseViewHolder, item: BlackListBean.BlackUser) {
		holder.getView<ImageView>(R.id.iv_avatar).load(item.avatar)
		holder.setText(R.id.tv_name, item.nickname)
			.setText(R.id.tv_time, DateUtil.getDate(item.create_time, "yyyy-MM-dd"))
	}
}
