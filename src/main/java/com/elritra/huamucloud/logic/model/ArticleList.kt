/*
 * Models a JSON response envelope holding an article list, one detail entry and related articles,
 * with error text, message and code alongside. Each list entry reports its own view type through
 * MultiItemEntity, picked from whether it carries a video.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ArticleList(
    val data: Data,
    val error: String,
    val message: String,
    val error_code: Int
) {

    data class Data(
        val list: List<ArticleListBean>,
        val detail: ArticleListBean,
        val related_list: List<ArticleRelatedListlsBean>
    )

    data class ArticleListBean(
        val desc: String,
        val id: Int,
        val url: String,
        val main_pic: String,
        val read_num: Int,
        val content: String,
        val time: String,
        val video: String,
        val title: String
    ) : MultiItemEntity {
        /**
         * Recomputed on each read: any non-empty video string gives VIDEO (3), and an empty one
         * gives NORMAL (1).
         */
        override val itemType: Int
            get() = when {
                video.isNotEmpty() -> VIDEO
                else -> NORMAL
            }


        /**
         * Values returned as itemType; they must stay distinct so that each type maps to its own
         * layout.
         */
        companion object {
            const val VIDEO = 3
            const val NORMAL = 1
            const val DEFAULT = 0
            const val MULTIPLEPICTURES = 2

        }
    }

    data class ArticleDetialsBean(
        val content: String,
        val desc: String,
        val id: Int,
        val main_pic: String,
        val main_pics: List<Any>,
        val time: String,
        val title: String,
        val video: String
    )

    data class ArticleRelatedListlsBean(
        val desc: String,
        val id: Int,
        val main_pic: String,
        val time: String,
        val title: String
    )
}
