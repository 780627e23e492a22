/*
 * Groups three lists of differently typed items into one payload object.
 */
package com.elritra.huamucloud.logic.model

data class Data(
    val list: List<listBean>,
    val list2: List<List2>,
    val list3: List<List3>
)
