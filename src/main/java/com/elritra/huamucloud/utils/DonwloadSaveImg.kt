/*
 * Loads an image URL as a Bitmap with Glide, writes it into the shared image collection through
 * MediaStore, and shows a toast for the outcome. Loading is asynchronous, so donwloadImg returns
 * at once; saveImg runs later on the main thread, inside onResourceReady.
 */
package com.elritra.huamucloud.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elritra.common.extension.showToast

/**
 * 下载网络图片并保存到系统相册
 */
object DonwloadSaveImg {

    fun donwloadImg(context: Context, url: String) {
        // With the application context the request is not tied to a screen's lifecycle, so closing
        // the screen does not cancel the save.
        Glide.with(context.applicationContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (saveImg(context, resource)) {
                    "图片已保存到相册".showToast()
                } else {
                    "保存失败".showToast()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                "保存失败".showToast()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * 通过 MediaStore 写入相册，成功返回 true
     */
    private fun saveImg(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "huamucloud_${System.currentTimeMillis()}.jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // The result of compress becomes the return value; a missing stream or any exception gives
        // false.
        return try {
            resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
