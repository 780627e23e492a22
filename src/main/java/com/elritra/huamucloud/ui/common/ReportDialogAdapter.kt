/*
 * Binds each ReportBean.Data entry to one row of the given layout, item_report by default, and
 * shows only the entry's name in tv_title.
 */
package com.elritra.huamucloud.ui.common

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ReportBean

class ReportDialogAdapter(data: MutableList<ReportBean.Data>, layoutResId: Int = R.layout.item_report
) : BaseQuickAdapter<ReportBean.Data, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ReportBean.Data) {
        holder.setText(R.id.tv_title, item.name)
    }
}
