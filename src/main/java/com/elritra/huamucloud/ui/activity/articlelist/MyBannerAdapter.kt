/*
 * Banner adapter: for each slide, the banner library asks onCreateHolder for a full-size ImageView
 * and calls onBindView to load that slide's URL through the shared load extension.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.extension.load
import com.youth.banner.adapter.BannerAdapter

/**
 * 活动详情的轮播图适配器，每项是一张图片地址。BannerAdapter 持有传入的列表本身
 */
class MyBannerAdapter(private val context: Context, data: MutableList<String>) :
    BannerAdapter<String, MyBannerAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Uses the context passed at construction, not the parent's.
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // CENTER_CROP fills the slide and crops any overflow, so no letterboxing shows.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        holder.imageView.load(data)
    }

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
