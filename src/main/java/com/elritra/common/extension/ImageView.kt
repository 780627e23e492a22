package com.elritra.common.extension

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads url into this view; round > 0 crops it with corners of round dp. Without a url the view keeps
 * the picture it has (a layout's default picture).
 */
fun ImageView.load(url: String?, round: Float = 0f) {
    if (url.isNullOrEmpty()) return
    if (round > 0f) {
        Glide.with(this).load(url).transform(CenterCrop(), RoundedCorners(round.dp2px())).into(this)
    } else {
        Glide.with(this).load(url).into(this)
    }
}

/**
 * The plain-call form: load(imageView, url).
 */
fun load(imageView: ImageView, url: String?) {
    imageView.load(url)
}

/**
 * Shows bitmap turned by rotate degrees (clockwise).
 */
fun ImageView.load(bitmap: Bitmap, rotate: Int) {
    val matrix = Matrix().apply { postRotate(rotate.toFloat()) }
    setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
}

/**
 * Loads url turned by rotate degrees (clockwise).
 */
fun ImageView.loadRotate(url: String?, rotate: Int) {
    Glide.with(this).load(url).transform(Rotate(rotate)).into(this)
}

/**
 * Loads url at the view's full width; the height follows the picture's aspect ratio.
 */
fun ImageView.loadPicsFitWidth(url: String?) {
    layoutParams?.let {
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = it
    }
    adjustViewBounds = true
    Glide.with(this).load(url).into(this)
}

/**
 * Loads url into a view width px wide and width * h / w px high.
 */
fun ImageView.loadPicsAutoWH(url: String, width: Int) {
    layoutParams?.let {
        it.width = width
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = it
    }
    adjustViewBounds = true
    Glide.with(this).load(url).into(this)
}
