/*
 * Holds a certification status record, its create time, remarks, status and type, alongside error
 * fields.
 */
package com.elritra.huamucloud.logic.model

data class CertificationStatusBean(
    val `data`: Data,
    val error: String,
    val message: String,
    val error_code:Int
) {
    data class Data(
        val create_time: String,
        val remarks: String,
        val status: Int,
        val type: String
    )
}
