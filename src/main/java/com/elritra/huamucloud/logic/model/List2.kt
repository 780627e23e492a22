/*
 * Describes one list entry whose type field decides how a multi-type list adapter shows it.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class List2(
    val avatar: String,
    val circle_name: String,
    val comment_number: Int,
    val help_number: Int,
    val id: Int,
    val nickname: String,
    val pics: List<String>,
    val type: Int,
    val video: String
) : MultiItemEntity {
    /**
     * Returns type unchanged, so entries with equal type values share one view type.
     */
    override val itemType: Int
        get() = type
}
