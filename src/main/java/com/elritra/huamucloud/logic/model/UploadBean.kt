package com.elritra.huamucloud.logic.model

/**
 * 上传文件后返回的地址
 */
data class UploadBean(
    val url: String
)
