package com.elritra.huamucloud.ui.activity.blacklist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.BlackListBean

/**
 * LoadMoreModule gives the adapter its loadMoreModule, which the activity uses to page through the
 * list.
 */
class BlackListAdapter(data: MutableList<BlackListBean.Data>, layoutResId: Int = R.layout.item_my_black) :
	BaseQuickAdapter<BlackListBean.Data, BaseViewHolder>(layoutResId, data), LoadMoreModule {
	override fun convert(holder: BaseViewHolder, item: BlackListBean.Data) {

	}
}
