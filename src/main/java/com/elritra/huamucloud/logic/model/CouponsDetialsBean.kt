/*
 * Wraps the reply for one coupon: error, message and error_code sit beside the nested coupon
 * payload.
 */
package com.elritra.huamucloud.logic.model

data class CouponsDetialsBean(
    val `data`: Data,
    val error: String,
    val message: String,
    val error_code: Int,
) {
    /**
     * Amounts such as money and full_money arrive as strings, while the validity window bounds are
     * Long values.
     */
    data class Data(
        val code: String,
        val full_money: String,
        val id: Int,
        val money: String,
        val name: String,
        val qrcode_path: String,
        val status: Int,
        val type: Int,
        val collection_id: String,
        val validity_end_time: Long,
        val validity_start_time: Long
    )
}
