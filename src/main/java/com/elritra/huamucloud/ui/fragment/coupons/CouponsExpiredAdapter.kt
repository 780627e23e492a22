/*
 * Binds coupon rows in the same item layout as CouponsAdapter, but always in the expired style and
 * with no type switch. The use button is hidden, the expired status icon is shown, and the money,
 * title and hint text are grey. The title follows item.type, and the arrow and content text follow
 * is_show, by the same rules as CouponsAdapter. A handler that flips is_show and rebinds therefore
 * changes these rows the same way.
 */
package com.elritra.huamucloud.ui.fragment.coupons

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CouponsBean

class CouponsExpiredAdapter(data: MutableList<CouponsBean.Data>?, layoutResId: Int = R.layout.item_my_coupons) : BaseQuickAdapter<CouponsBean.Data, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CouponsBean.Data) {
        holder.setText(R.id.tv_money, "" + item.money)
        holder.setText(R.id.tv_money_user_hite, "满" + item.full_money + "可用")
//        1  通用代金卷  2 商家代金卷
        holder.setText(R.id.tv_title, if (item.type == 1) "通用代金券" else "商家代金券")
        holder.setText(R.id.tv_coupons_time, "有效期至：" + DateUtil.getDate(item.validity_end_time))

        holder.setText(R.id.tv_coupons_go_user, "立即使用")
        // Passing true hides the button on every row, whereas in CouponsAdapter this depends on
        // the type.
        holder.setGone(R.id.tv_coupons_go_user, true)
        holder.setVisible(R.id.iv_status, true)
        holder.setImageResource(R.id.iv_status, R.mipmap.ic_coupons_expired)


        holder.setTextColor(R.id.tv_hite, context.resources.getColor(R.color.tv_999999))
        holder.setTextColor(R.id.tv_money, context.resources.getColor(R.color.tv_999999))
        holder.setTextColor(R.id.tv_title, context.resources.getColor(R.color.tv_999999))
        //下箭头：ic_arrow_bottom  上箭头：ic_arrow_top
        holder.setImageResource(R.id.iv_show, if (item.is_show) R.mipmap.ic_arrow_top else R.mipmap.ic_arrow_bottom)

        holder.setText(R.id.tv_content, if (item.is_show)
            String.format(context.resources.getString(R.string.coupons_content), "全部商家可用", "${DateUtil.getDate(item.validity_start_time, "yyyy-MM-dd")}  -  ${DateUtil.getDate(item.validity_end_time, "yyyy-MM-dd")}")
        else
                "期限:${DateUtil.getDate(item.validity_start_time, "yyyy-MM-dd")}  -  ${DateUtil.getDate(item.validity_end_time, "yyyy-MM-dd")}")

    }

}
