/*
 * Holds one plain list entry with an id, name, count and picture string.
 */
package com.elritra.huamucloud.logic.model

data class List3(
    val id: Int,
    val name: String,
    val number: Int,
    val pic: String
)
