/*
 * Binds each SearchList.Data item to a row, using item_news by default. convert loads main_pic
 * into the background image and sets title, desc and time on three text views. If another layout
 * is passed in, it must contain those same view ids.
 */
package com.elritra.huamucloud.ui.activity.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.extension.load
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.SearchList

class SearchListAdapter(data: MutableList<SearchList.Data>, layoutResId: Int = R.layout.item_news) : com.chad.library.adapter.base.BaseQuickAdapter<SearchList.Data, BaseViewHolder>(layoutResId , data) {
    override fun convert(holder: BaseViewHolder, item: SearchList.Data) {
        // iv_bg comes from the common module's R class, while the text ids come from this app's R.
        holder.getView<ImageView>(com.elritra.common.R.id.iv_bg).load(item.main_pic)
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_subtitle, item.desc)
            .setText(R.id.tv_time, item.time)
    }
}
