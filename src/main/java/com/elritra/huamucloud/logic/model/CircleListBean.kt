/*
 * Holds one post from a circle list and sorts it for a multi-type list adapter, which reads
 * itemType to choose a layout. The init block sets that type once, from the video and the picture
 * count.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CircleListBean(
    val id: String,
    val type: String,
    val pics: List<String>,
    var comment_number: Int,
    var help_number: Int,
    val content: String,
    val circle_name: String,
    val circle_id: String,
    var is_help: String,
    val video: String,
    val avatar: String,
    val video_cover_pic: String,
    val nickname: String
) : MultiItemEntity {


    //由视频和图片数量决定
    override val itemType: Int

    init {
        // A non-empty video takes priority over any pictures. Otherwise exactly one picture gives
        // SINGLEPICTURE, and both zero and two or more pictures give MULTIPLEPICTURES.
        if (video.isNotEmpty()) itemType = VIDEO
        else if (pics.size == 1) itemType = SINGLEPICTURE
        else itemType = MULTIPLEPICTURES
    }

    companion object {
        const val DEFAULT = 0 //默认带话题的
        const val SINGLEPICTURE = 1 //单图
        const val MULTIPLEPICTURES = 2 //多图
        const val VIDEO = 3 //视频
    }


}
