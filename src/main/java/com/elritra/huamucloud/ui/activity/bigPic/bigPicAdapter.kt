/*
 * Adapts a list of image URLs into ViewPager2 pages, and each page has both a PhotoView and a
 * SubsamplingScaleImageView. Glide loads the full bitmap, and its height-to-width ratio picks
 * which view is shown while the other is hidden. A view tag holding the bound URL makes late or
 * cleared loads act only on the page that still shows that URL.
 */
package com.elritra.huamucloud.ui.activity.bigPic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.huamucloud.R

/**
 * The activity is the Glide context, so loads follow its lifecycle.
 */
class bigPicAdapter(val activity: LookBigPicActivity, var dataList: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Height-to-width threshold: 1000x3001 goes to the subsampling view, while 1000x3000 stays in
     * PhotoView.
     */
    val MAX_W_H_RATIO = 3

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_check_pic_detials, parent, false)
        // There is a single view type, so every holder is a FollowCardViewHolder.
        return FollowCardViewHolder(view)
    }

    /**
     * viewpager = SubsamplingScaleImageView + PhotoView
     * 根据图片宽高比决策加载那个控件
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is FollowCardViewHolder) {
            loadPicsAutoWH2(activity, holder.photoView, holder.subImageview, dataList[position])
        }
    }


    fun loadPicsAutoWH2(context: Context, photoView: PhotoView, subImageview: SubsamplingScaleImageView, imageUrl: String?) {
        // A reused page keeps the url of its latest bind, so a late bitmap of an earlier one is dropped.
        photoView.setTag(R.id.photoView, imageUrl)
        // A CustomTarget built with no size asks Glide for the bitmap at its original size.
        Glide.with(context).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                if (context == null || photoView.getTag(R.id.photoView) != imageUrl) {
                    return
                }
                val width = bitmap.width
                val height = bitmap.height
                if (height > width * MAX_W_H_RATIO) {
                    photoView.gone()
                    subImageview.visible()
                    // Scale 2 centred on source point (0,0) with orientation 0 opens a long image
                    // at its top instead of fitting it whole.
                    subImageview.setImage(ImageSource.bitmap(bitmap), ImageViewState(2f, PointF(0f, 0f), 0))
                } else {
                    // Both branches set visibility both ways, because a recycled page may still
                    // show the other view from its last image.
                    subImageview.gone()
                    photoView.visible()
                    photoView.setImageBitmap(bitmap)
                }
            }

            // The bitmap goes back to Glide, so the photo view lets go of it.
            override fun onLoadCleared(placeholder: Drawable?) {
                // Only a page still bound to this URL is cleared, so a rebound page keeps its
                // newer image.
                if (photoView.getTag(R.id.photoView) == imageUrl) photoView.setImageDrawable(placeholder)
            }
        })

    }

    /**
     * Looks up both image views once per holder so rebinding skips findViewById.
     */
    class FollowCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView = view.findViewById(R.id.photoView)
        val subImageview: SubsamplingScaleImageView = view.findViewById(R.id.sub_imageview)
    }


}
