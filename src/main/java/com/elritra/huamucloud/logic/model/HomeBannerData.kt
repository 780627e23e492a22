/*
 * Holds a response with error text, an error code and a data part of banner and subject lists,
 * whose entries share id, name, url, activity_id and type fields.
 */
package com.elritra.huamucloud.logic.model

data class HomeBannerData(
    val data: Data,
    val error: String,
    val error_code: Int
) : Model() {
    data class Data(
        val banner_list: List<Banner>,
        val subject_list: List<Subject>,
    )

    data class Banner(
        val id: Int,
        val img: String,
        val location: Location,
        val name: String,
        val activity_id: String,
        val type: String,
        val url: String,
    )

    data class Subject(
        val id: Int,
        val image: String,
        val name: String,
        val subject: String,
        val url: String,
        val activity_id: String,
        val type: String
    )

    /**
     * Width and height arrive as strings, so they must be parsed before being used as sizes.
     */
    data class Location(
        val height: String,
        val id: Int,
        val width: String
    )
}
