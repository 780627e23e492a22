/*
 * Binds one coupon record to a list row, with load-more support from the base adapter. The public
 * fragment_type string sets the styling for every row. With "1", the row shows the use button, a
 * red amount and dark name text, and no status stamp. With any other value, the text is grey, the
 * button is hidden and a stamp is shown. Each item's is_show flag chooses between a short and an
 * expanded date-range text.
 */
package com.elritra.huamucloud.ui.fragment.coupons

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CouponsBean

class Coupons2Adapter @JvmOverloads constructor(
    data: MutableList<CouponsBean.Data>?,
    layoutId: Int = R.layout.item_my_coupons
) : BaseQuickAdapter<CouponsBean.Data, BaseViewHolder>(layoutId, data), LoadMoreModule {

    /**
     * convert reads this on every bind, so a change only appears once the rows are bound again.
     */
    var fragment_type: String = "2"

    override fun convert(holder: BaseViewHolder, item: CouponsBean.Data) {
        with(item) {
            holder.setText(R.id.tv_money, "" + item.money)
                .setText(R.id.tv_money_user_hite, "满" + item.full_money + "可用")
                .setText(R.id.tv_coupons_name, if (item.type == 1) "通用代金券" else "商家代金券")
                .setText(
                    R.id.tv_coupons_time,
                    "有效期至：" + DateUtil.getDate(item.validity_end_time)
                )
                .setText(R.id.tv_coupons_go_user, "立即使用")
                .setGone(R.id.tv_coupons_go_user, fragment_type != "1")
                .setVisible(R.id.iv_status, fragment_type != "1")
                .setImageResource(
                    R.id.iv_status, if (fragment_type == "2") {
                        // The stamp is only visible when fragment_type is not "1". Then "2" picks
                        // the used image and any other value, such as "3", picks the expired one.
                        R.mipmap.ic_coupons_used
                    } else R.mipmap.ic_coupons_expired
                )

                .setTextColor(
                    R.id.tv_hite,
                    if (fragment_type != "1") context.resources.getColor(R.color.tv_999999) else Color.parseColor(
                        "#f22b2b"
                    )
                )
                .setTextColor(
                    R.id.tv_money,
                    if (fragment_type != "1") context.resources.getColor(R.color.tv_999999) else Color.parseColor(
                        "#f22b2b"
                    )
                )
                .setTextColor(
                    R.id.tv_coupons_name,
                    if (fragment_type != "1") context.resources.getColor(R.color.tv_999999) else context.resources.getColor(
                        R.color.tv_333333
                    )
                )
                .setImageResource(
                    R.id.iv_show,
                    if (item.is_show) R.mipmap.ic_arrow_top else R.mipmap.ic_arrow_bottom
                )
                .setText(
                    R.id.tv_content,
                    if (item.is_show) {
                        // The expanded text fills the coupons_content string resource with a fixed
                        // merchant-scope phrase and the start and end dates as yyyy-MM-dd. The
                        // collapsed text is a prefix plus the same range.
                        String.format(
                            context.resources.getString(R.string.coupons_content),
                            "全部商家可用",
                            DateUtil.getDate(
                                item.validity_start_time,
                                "yyyy-MM-dd"
                            ) + "  -  " + DateUtil.getDate(
                                item.validity_end_time,
                                "yyyy-MM-dd"
                            )
                        )
                    } else {
                        "期限:" + DateUtil.getDate(
                            item.validity_start_time,
                            "yyyy-MM-dd"
                        ) + "  -  " + DateUtil.getDate(item.validity_end_time, "yyyy-MM-dd")
                    }
                )
        }

    }
}
