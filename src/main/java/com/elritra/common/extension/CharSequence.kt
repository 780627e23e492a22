package com.elritra.common.extension

import android.widget.Toast
import com.elritra.common.utils.AppConfig

/**
 * Shows this text as a toast on the application context.
 */
fun CharSequence.showToast(duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(AppConfig.getInstance().application, this, duration).show()
}

/**
 * The plain-call form: showToast("...").
 */
fun showToast(content: CharSequence?) {
    Toast.makeText(AppConfig.getInstance().application, content, Toast.LENGTH_SHORT).show()
}
