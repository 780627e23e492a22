/*
 * Reports whether a string holds a percent sign followed by two hex digits in either case; "a%2Fb"
 * matches at index 1, while "100%" and "%G1" do not.
 */
package com.elritra.huamucloud.utils

object UrlEncoderUtils {

    /**
     * 判断字符串是否含有 %XX 形式的 URL 编码
     */
    fun hasUrlEncoded(str: String): Boolean {
        var i = 0
        while (i < str.length) {
            if (str[i] == '%' && i + 2 < str.length && isHex(str[i + 1]) && isHex(str[i + 2])) {
                return true
            }
            i++
        }
        return false
    }

    private fun isHex(c: Char): Boolean {
        return c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F'
    }
}
