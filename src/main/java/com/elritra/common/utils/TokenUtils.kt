package com.elritra.common.utils

/**
 * The login token, kept in SPUtil under "token". Logged in means the token is not empty.
 */
object TokenUtils {

    fun saveToken(token: String) {
        SPUtil.putString("token", token)
    }

    fun getToken(): String = SPUtil.getString("token")

    fun isLogin(): Boolean = getToken().isNotEmpty()
}
