/*
 * Binds each coupon row in the shared item layout, styled by fragment_type as set through setType.
 * Type "1" shows the use button, paints the money and hint red, and hides the status icon. Any
 * other value hides the button, greys the text and shows a status icon: the used icon for "2" and
 * the expired icon otherwise, including for the default empty string. Each item's is_show flag
 * picks the arrow direction and whether the content line takes its expanded or short form.
 */
package com.elritra.huamucloud.ui.fragment.coupons

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CouponsBean

class CouponsAdapter(data: MutableList<CouponsBean.Data>?, layoutResId: Int = R.layout.item_my_coupons) : BaseQuickAdapter<CouponsBean.Data, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    var fragment_type = ""

    override fun convert(holder: BaseViewHolder, item: CouponsBean.Data) {
        holder.setText(R.id.tv_money, "" + item.money)
        holder.setText(R.id.tv_money_user_hite, "满" + item.full_money + "可用")
//        1  通用代金卷  2 商家代金卷
        holder.setText(R.id.tv_title, if (item.type == 1) "通用代金券" else "商家代金券")
        holder.setText(R.id.tv_coupons_time, "有效期至：" + DateUtil.getDate(item.validity_end_time))

        holder.setText(R.id.tv_coupons_go_user, "立即使用")
        // setGone with true hides the view, so the button shows only for type "1". For example,
        // type "3" gives no button, a visible expired icon and grey text.
        holder.setGone(R.id.tv_coupons_go_user, fragment_type != "1")
        holder.setVisible(R.id.iv_status, fragment_type != "1")
        holder.setImageResource(R.id.iv_status, if (fragment_type == "2") R.mipmap.ic_coupons_used else R.mipmap.ic_coupons_expired)
        holder.setTextColor(R.id.tv_hite, if (fragment_type != "1") context.resources.getColor(R.color.tv_999999) else Color.parseColor("#f22b2b"))
        holder.setTextColor(R.id.tv_money, if (fragment_type != "1") context.resources.getColor(R.color.tv_999999) else Color.parseColor("#f22b2b"))
        holder.setTextColor(R.id.tv_title, if (fragment_type != "1") context.resources.getColor(R.color.tv_999999) else context.resources.getColor(R.color.tv_333333))
        //下箭头：ic_arrow_bottom  上箭头：ic_arrow_top
        holder.setImageResource(R.id.iv_show, if (item.is_show) R.mipmap.ic_arrow_top else R.mipmap.ic_arrow_bottom)

        // The expanded text fills the coupons_content resource with the all-merchants label and
        // the yyyy-MM-dd validity range. The collapsed text shows only the range after the "期限:"
        // prefix.
        holder.setText(R.id.tv_content, if (item.is_show)
            String.format(context.resources.getString(R.string.coupons_content), "全部商家可用", "${DateUtil.getDate(item.validity_start_time, "yyyy-MM-dd")}  -  ${DateUtil.getDate(item.validity_end_time, "yyyy-MM-dd")}")
        else
                "期限:${DateUtil.getDate(item.validity_start_time, "yyyy-MM-dd")}  -  ${DateUtil.getDate(item.validity_end_time, "yyyy-MM-dd")}")

    }

    fun setType(type: String) {
        fragment_type = type
    }
}
