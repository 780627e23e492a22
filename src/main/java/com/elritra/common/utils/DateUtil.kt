package com.elritra.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Formats a time given in seconds, e.g. 1609459200 gives "2021-01-01" (in UTC+8).
     */
    fun getDate(seconds: Long, pattern: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))

    /**
     * Formats a time given in milliseconds as "yyyy-MM-dd HH:mm".
     */
    fun getDateAndTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
}
