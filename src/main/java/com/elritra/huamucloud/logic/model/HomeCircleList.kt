/*
 * Wraps a response whose data is a DataBea, with error text and code.
 */
package com.elritra.huamucloud.logic.model

data class HomeCircleList(
    val `data`: DataBea,
    val error: String,
    val error_code: Int
)
