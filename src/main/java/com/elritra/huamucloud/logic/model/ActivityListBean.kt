/*
 * Pairs a list of activity records with error, message and numeric error code fields, all plain
 * immutable values.
 */
package com.elritra.huamucloud.logic.model

data class ActivityListBean(

    val data: List<Data>, val error: String, val message: String, val error_code: Int
) {
    /**
     * Times stay plain strings and mode and status stay raw integers, since nothing here parses or
     * checks them.
     */
    data class Data(

        val address: String,
        val create_time: String,
        val end_time: String,
        val id: Int,
        val main_pic: String,
        val mode: Int,
        val name: String,
        val organizer: String,
        val start_time: String,
        val status: Int
    )
}
