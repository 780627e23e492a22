/*
 * Shows a short toast centred on the screen, with a view inflated from toast_custom and msg in
 * tv_prompt. Each call to show builds a new Toast.
 */
package com.elritra.huamucloud.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.elritra.huamucloud.R

/**
 * 居中显示的自定义样式 Toast，布局为 toast_custom
 */
class CustomToast(private val context: Context, private val msg: String) {

    @Suppress("DEPRECATION")
    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null)
        view.findViewById<TextView>(R.id.tv_prompt).text = msg
        // The Toast is built on the application context, while its view is inflated with the
        // context that was passed in.
        val toast = Toast(context.applicationContext)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.show()
    }
}
