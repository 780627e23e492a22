/*
 * Models a response whose data wraps a list of topic comments, next to an error message and a
 * numeric error code.
 */
package com.elritra.huamucloud.logic.model

data class CommentMores(
    val `data`:Data,
    val error: String,
    val error_code: Int
){
    data class Data(
            val topic_comments: List<TopicComment>
    )
    /**
     * One comment, with its author and the user it replies to.
     */
    data class TopicComment(
            val content: String,
            val create_time: Int,
            val id: Int,
            val reply_comment_user_id: Int,
            val reply_comment_user_name: String,
            val type: Int,
            val user_id: Int,
            val user_name: String,
            val user_pic: String,
            val user_type: Int
    )
}
