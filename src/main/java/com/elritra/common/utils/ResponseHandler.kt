/*
 * Maps a request failure to a short message by exception type, checked in order. Null and every
 * unlisted type give the unknown-error text.
 */
package com.elritra.common.utils

import com.elritra.common.http.HttpException
import com.google.gson.JsonParseException
import org.json.JSONException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException

object ResponseHandler {

    /**
     * The text shown for a failed request, with the same wording as MyObserver.
     */
    fun getFailureTips(e: Throwable?): String = when (e) {
        is HttpException, is retrofit2.HttpException -> "网络问题"
        is ConnectException, is UnknownHostException -> "连接错误"
        is InterruptedIOException -> "连接超时"
        is JsonParseException, is JSONException, is ParseException -> "解析数据失败"
        else -> "未知错误"
    }
}
