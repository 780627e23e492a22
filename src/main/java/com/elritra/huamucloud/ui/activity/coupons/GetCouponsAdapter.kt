/*
 * Binds voucher rows for the claim list, picking one of two layouts per item. getDefItemViewType
 * maps type 3 to view type 1 and every other type to 0, and convert fills the matching layout.
 * View type 0 shows amount, threshold, type label, expiry date and a status button whose text,
 * background and text color depend on whether status is 1. View type 1 fills only the expiry date.
 * The LoadMoreModule interface gives the activity the loadMoreModule it pages with.
 */
package com.elritra.huamucloud.ui.activity.coupons

import android.graphics.Color
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CouponsBean

class GetCouponsAdapter: BaseMultiItemQuickAdapter<CouponsBean.Data, BaseViewHolder>, LoadMoreModule {
    /**
     * The view type numbers registered here must match the values getDefItemViewType returns, or
     * rows have no layout.
     */
    constructor(data: MutableList<CouponsBean.Data>) : super(data) {
        addItemType(0, R.layout.item_get_coupons)
        addItemType(1, R.layout.item_get_coupons_taobao)
    }

    override fun convert(holder: BaseViewHolder, item: CouponsBean.Data) {
        when (holder.itemViewType) {
            0 -> {
                // A claimed row (status 1) gets an outlined button in the theme color. Any other
                // status gets a filled button with white text.
                holder .setText(R.id.tv_money, item.money)
                    .setText(R.id.tv_money_hite, "满${item.full_money}可用")
                    .setText(
                        R.id.tv_coupons_type,
                        if (item.type == 1) "通用代金券" else if (item.type == 2) "商家代金券" else if (item.type == 3) item.name else "通用代金券"
                    )
                    .setText(
                        R.id.tv_coupons_time,
                        "有效期至：${DateUtil.getDate(item.validity_end_time, "yyyy-MM-dd")}"
                    )
                    .setText(R.id.tv_status, if (item.status == 1) "去使用" else "立即领取")
                    .setBackgroundResource(
                        R.id.tv_status, if (item.status == 1) R.drawable.bg_rect_line_theme_15
                        else R.drawable.bg_rect_theme_15
                    )
                    .setTextColor(
                        R.id.tv_status,
                        if (item.status == 1) context.resources.getColor(R.color.colorTheme) else Color.WHITE
                    )
            }
            1 -> {
                holder.setText(R.id.tv_coupons_time,
                    "有效期至：${DateUtil.getDate(item.validity_end_time, "yyyy-MM-dd")}")

            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // The view type is read from the item at that position. For example, a type 3 item returns
        // 1 and is drawn with the second layout.
        val item: CouponsBean.Data = data[position]
        return if (item.type == 3) 1 else 0
    }

}
