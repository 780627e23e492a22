/*
 * Holds a single list of CircleListBean items as one response payload.
 */
package com.elritra.huamucloud.logic.model

data class DataBea(
    val list: List<CircleListBean>
)
