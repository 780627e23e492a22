/*
 * Wraps a response whose data is a Data value, with error text and code.
 */
package com.elritra.huamucloud.logic.model

data class HomeList(
    val `data`: Data,
    val error: String,
    val error_code: Int
)
