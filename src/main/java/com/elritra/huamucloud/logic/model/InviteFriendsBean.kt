/*
 * Models a response whose error fields wrap a Data payload: invited-user records, a user count
 * held as text, and a poster image string.
 */
package com.elritra.huamucloud.logic.model

data class InviteFriendsBean(
    val `data`: Data,
    val error: String,
    val message: String,
    val error_code: Int,
    ) {
    data class Data(
        val invitationData: List<InvitationData>,
        val usersCount: String,
        val poster_img: String
        )

    data class InvitationData(
        val create_time: Long,
        val id: Int,
        val mobile: String,
        val nickname: String,
        val user_pic: String
    )
}
