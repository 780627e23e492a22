package com.elritra.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts activities. A context that is not an Activity starts them in a new task; a null
 * context does nothing.
 */
object UiSwitch {

    fun single(context: Context?, clazz: Class<*>) {
        start(context, clazz, null)
    }

    fun bundle(context: Context?, clazz: Class<*>, bundle: Bundle) {
        start(context, clazz, bundle)
    }

    fun bundleRes(activity: Activity, clazz: Class<*>, bundle: Bundle, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, clazz).putExtras(bundle), requestCode)
    }

    private fun start(context: Context?, clazz: Class<*>, bundle: Bundle?) {
        if (context == null) return
        val intent = Intent(context, clazz)
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
