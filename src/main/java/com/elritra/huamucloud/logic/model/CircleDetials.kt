/*
 * Holds a circle's details, its paging info and its topic list; each topic works out its own list
 * item type once, in init, from its video and pictures.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CircleDetials(
    val `data`: Data,
    val error: String,
    val message: String,
    val error_code:Int
) {
    data class Data(
        val circleData: CircleData,
        val page: Page,
        val topicList: List<Topic>
    )

    data class CircleData(
        val background_pic: String,
        val create_time: Int,
        val id: String,
        val is_follow: Int,
        val is_me: String,
        val name: String,
        val number: Int,
        val pic: String
    )

    data class Page(
        val page: Int,
        val pageCount: Int,
        val totalCount: String
    )

    /**
     * The comment count, help count and is_help flag are var, so they can be changed in place.
     */
    data class Topic(
        var comment_number: Int,
        val content: String,
        val create_time: Long,
        var help_number: Int,
        val id: Int,
        var is_help: String,
        val pics: List<String>,
        val user_name: String,
        val user_pic: String,
        val user_type: String,
        val video: String,
        val video_cover_pic: String,
    ) : MultiItemEntity{
        companion object {
            //默认给0
            const val DEFAULT: Int = 0
            /**
             * These values reach a multi-type list adapter through itemType.
             */
            const val SINGLEPICTURE: Int = 1
            const val MULTIPLEPICTURES: Int = 2
            const val VIDEO: Int = 3
        }
        override val itemType: Int

        init {
            // Video comes first, so a topic with a non-empty video and one picture is VIDEO. An
            // empty pics list falls through to MULTIPLEPICTURES, and DEFAULT is never chosen here.
            itemType = if(video.isNotEmpty()) {
                VIDEO
            } else if (pics.size == 1){
                SINGLEPICTURE
            }else{
                MULTIPLEPICTURES
            }
        }
    }
}
