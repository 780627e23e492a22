package com.elritra.huamucloud.logic.model

data class BlackListBean(
    val data: Data,
    val error: String,
    val message: String,
    val error_code: Int
){

    /**
     * usersCount is held as a String, so any arithmetic needs parsing first.
     */
    data class Data(
        val usersCount: String,
        val poster_img: String
    )
}
