/*
 * Every method reads the Application from AppConfig, so AppConfig.init must have run first.
 */
package com.elritra.common.utils

import androidx.annotation.StringRes

/**
 * Application-wide values, read through the Application held by AppConfig.
 */
object GlobalUtil {

    fun getString(@StringRes id: Int): String = AppConfig.getInstance().application.getString(id)

    fun getAppName(): String {
        val app = AppConfig.getInstance().application
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    fun getAppVersionName(): String {
        val app = AppConfig.getInstance().application
        // versionName can be null in the package info, and an empty string is returned in that
        // case.
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
