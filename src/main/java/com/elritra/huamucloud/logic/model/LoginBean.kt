/*
 * Wraps a login reply's status code and message around a Data payload carrying uid and token.
 */
package com.elritra.huamucloud.logic.model

class LoginBean(
    val error_code: Int,
    val message: String,
    val data: Data
) : Model() {
    data class Data(
        val uid: String,
        val token: String
    )
}
