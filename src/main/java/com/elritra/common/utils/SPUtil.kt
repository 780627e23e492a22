/*
 * Reads and writes one private preferences file, looked up through AppConfig's Application on
 * every access.
 */
package com.elritra.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value settings in the app's SharedPreferences file "huamucloud".
 */
object SPUtil {

    private val sp: SharedPreferences
        get() = AppConfig.getInstance().application.getSharedPreferences("huamucloud", Context.MODE_PRIVATE)

    /**
     * A stored null falls back to default, so the result is never null.
     */
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun putString(key: String, value: String?) {
        // apply() writes in the background, but reads see the new value at once.
        sp.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
