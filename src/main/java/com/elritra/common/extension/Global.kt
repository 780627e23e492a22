package com.elritra.common.extension

import android.util.Log
import android.widget.ImageView

/**
 * Plain-call forms whose JVM signatures would clash with the extensions in Float.kt and
 * ImageView.kt.
 */
fun dp2px(dp: Float): Int = dp.dp2px()

fun loadPicsFitWidth(imageView: ImageView, url: String?) {
    imageView.loadPicsFitWidth(url)
}

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}
