/*
 * Models an activity-detail response: error, message and error_code wrap a Data record with the
 * activity's place, text, pictures, organizer, times, colors and join status.
 */
package com.elritra.huamucloud.logic.model

data class ActivityDetialsBean(
        val data: Data,
        val error: String,
        val message: String,
        val error_code: Int
    ) {
    /**
     * start_time and end_time are typed Any, so callers must check their runtime type before use,
     * unlike the Int create_time.
     */
    data class Data(
            val address: String,
            val content: String,
            val create_time: Int,
            val end_time: Any,
            val id: Int,
            val main_pic: String,
            val main_pics: List<String>,
            val name: String,
            val organizer: String,
            val start_time: Any,
            val ticket_background_pic: String,
            val work_end_time: String,
            val text_color: String,
            val text_color1: String,
            val work_start_time: String,
            val number: String,
            val status: String,
            val is_join: String,
            val mode: String
        )
}
