/*
 * Models a circle response: circles and circle topics plus an error string and code. CircleTopic
 * is a MultiItemEntity, so a multi-type list adapter picks each topic's layout from itemType,
 * which is fixed at construction from its video and pictures; its counts and help state are var so
 * they can be updated in place.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MyCircleList(
    val data: Data,
    val error: String,
    val error_code: Int
) {
    data class Data(
        val circleList: List<Circle>,
        val circleTopicList: List<CircleTopic>
    )

    data class Circle(
        val background_pic: String,
        val comment_number: Int,
        val help_number: Int,
        val id: String,
        val is_help: Int,
        val itemType: Int,
        val name: String,
        val number: Int,
        val pic: String,
        val user_id: Int
    )

    data class CircleTopic(
        val circle_id: String,
        val circle_name: String,
        var comment_number: Int,
        val content: String,
        val create_time: Int,
        var help_number: Int,
        val id: String,
        val pics: List<String>,
        val user_id: Int,
        val user_name: String,
        val user_pic: String,
        var is_help: String,
        val user_type: String,
        val video_cover_pic: String,
        val video: String
    ) : MultiItemEntity {
        // Decided once at construction: 3 = video, 1 = single picture, 2 = other
        private val mItemType: Int = if (video.isNotEmpty()) {
            // Video takes priority, so a topic with a video and one picture is type 3.
            3
        } else if (pics.size == 1) {
            1
        } else {
            // Also reached with no pictures, e.g. an empty video and empty pics give 2.
            2
        }

        override val itemType: Int get() {
            return mItemType
        }

    }
}
