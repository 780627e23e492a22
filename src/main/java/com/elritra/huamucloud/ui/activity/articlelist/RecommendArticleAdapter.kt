/*
 * Binds related-article items to the recommendation row layout, with the main picture in the image
 * view and the title and description in two text views.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ArticleList

/**
 * The layout defaults to the recommendation row but can be swapped by callers.
 */
class RecommendArticleAdapter(data: MutableList<ArticleList.ArticleRelatedListlsBean>, layoutResId: Int = R.layout.item_recommend_article) :
    BaseQuickAdapter<ArticleList.ArticleRelatedListlsBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Rows are recycled, so each call sets all three views and no old content is left behind.
     */
    override fun convert(holder: BaseViewHolder, item: ArticleList.ArticleRelatedListlsBean) {
        holder.getView<ImageView>(R.id.iv_bg).load(item.main_pic)
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.desc)
    }

}
