package com.elritra.common.utils

import android.app.Activity

/**
 * The activities alive now; BaseActivity adds and removes itself.
 */
object ActivityCollector {
    private val activities = ArrayList<Activity>()

    fun add(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every tracked activity.
     */
    fun removeAll() {
        ArrayList(activities).forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }
}
