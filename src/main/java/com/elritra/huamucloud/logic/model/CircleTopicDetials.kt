/*
 * Immutable data classes for one response: a Data payload beside error, message and an integer
 * error_code, where Data nests one topic and two comment lists.
 */
package com.elritra.huamucloud.logic.model

data class CircleTopicDetials(
    val data: Data,
    val error: String,
    val message: String,
    val error_code: Int
) {
    /**
     * Both lists use the same TopicComment type.
     */
    data class Data(
        val topicData: TopicData,
        val topic_comment: List<TopicComment>,
        val topic_comments: List<TopicComment>
    )

    /**
     * Here the ids and counts are Int and create_time is Long.
     */
    data class TopicData(
        val circle_id: Int,
        val comment_number: Int,
        val content: String,
        val create_time: Long,
        val help_number: Int,
        val is_help: Int,
        val id: Int,
        val pics: List<String>,
        val title: String,
        val user_id: Int,
        val user_name: String,
        val user_pic: String,
        val user_type: String,
        val video: String
    )

    /**
     * The id, topic_id and user_id fields are String here, unlike the Int ids in TopicData, so
     * comparing a comment with its topic needs a conversion.
     */
    data class TopicComment(
        val comment_count: Int,
        val content: String,
        val create_time: Long,
        val id: String,
        val topic_id: String,
        val user_id: String,
        val user_name: String,
        val user_pic: String,
        val user_type: String,
        val type: String,
        val reply_comment_user_id: String,
        val reply_comment_user_name: String
    )
}
