/*
 * Holds a WeChat OAuth token response: tokens, expiry, user identifiers, scope and error fields.
 */
package com.elritra.huamucloud.logic.model

data class WechatBean(
    val access_token: String,
    val expires_in: Int,
    val openid: String,
    val refresh_token: String,
    val scope: String,
    val unionid: String,
    val errcode: String,
    val errmsg: String
)
