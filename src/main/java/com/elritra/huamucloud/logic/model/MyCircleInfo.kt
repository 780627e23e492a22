/*
 * Holds a response with error text, a message, a numeric code and a payload that pairs one circle
 * record with its follower list; every field is a non-null val.
 */
package com.elritra.huamucloud.logic.model

data class MyCircleInfo(
    val data: Data,
    val error: String,
    val message: String,
    val error_code: Int
) {
    data class Data(
        val circleArr: CircleArr,
        val followArr: List<FollowArr>
    )

    data class CircleArr(
        val background_pic: String,
        val create_time: Int,
        val id: Int,
        val name: String,
        val number: Int,
        val pic: String,
        val topic_number: String,
        val user_id: Int
    )

    /**
     * One follower entry; its create_time is a Long, unlike the Int used in CircleArr.
     */
    data class FollowArr(
        val create_time: Long,
        val id: Int,
        val moblie: String,
        val name: String,
        val pic: String
    )
}
