/*
 * Wraps a list of id-name entries with error, message and error code.
 */
package com.elritra.huamucloud.logic.model

data class ReportBean(
    val data: List<Data>,
    val error: String,
    val message: String,
    val error_code: Int
) {
    data class Data(
        val id: String,
        val name: String
    )
}
