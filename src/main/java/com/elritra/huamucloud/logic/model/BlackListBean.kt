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
        val poster_img: String,
        val list: List<BlackUser>
    )

    /**
     * One blocked user; create_time is when it was blocked, in seconds.
     */
    data class BlackUser(
        val id: Int,
        val nickname: String,
        val avatar: String,
        val create_time: Long
    )
}
