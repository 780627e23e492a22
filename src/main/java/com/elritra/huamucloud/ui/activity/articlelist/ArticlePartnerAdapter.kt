/*
 * Binds each partner row, by default in the item_partner layout, by loading main_pic into iv_bg
 * and showing the title in tv_partner.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ArticleList

/**
 * Another layout can be passed in, but it must contain views with the ids iv_bg and tv_partner for
 * convert to bind.
 */
class ArticlePartnerAdapter(data: MutableList<ArticleList.ArticleListBean>, layoutResId: Int = R.layout.item_partner) : BaseQuickAdapter<ArticleList.ArticleListBean, BaseViewHolder>(layoutResId,data){

    override fun convert(holder: BaseViewHolder, item: ArticleList.ArticleListBean) {
        holder.getView<ImageView>(R.id.iv_bg).load(item.main_pic)
        holder.setText(R.id.tv_partner,item.title)
    }
}
