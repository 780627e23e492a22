/*
 * Home banner adapter: each Banner becomes a full-size, centre-cropped ImageView built in code,
 * and onBindView loads that banner's img URL into it through the shared load extension.
 */
package com.elritra.huamucloud.ui.fragment.home

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.extension.load
import com.elritra.huamucloud.logic.model.HomeBannerData
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页轮播图适配器。BannerAdapter 持有传入的列表本身，列表原地刷新后调用 notifyDataSetChanged 即可
 */
class ImageAdapter(private val context: Context?, data: List<HomeBannerData.Banner>) :
    BannerAdapter<HomeBannerData.Banner, ImageAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Falls back to the parent's context when none was passed, so a null context still yields
        // a view.
        val imageView = ImageView(context ?: parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: HomeBannerData.Banner, position: Int, size: Int) {
        // Only img is bound; position and size go unused.
        holder.imageView.load(data.img)
    }

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
