/*
 * Models a coupon list response, where each Data entry describes one coupon that a multi-type list
 * adapter can show.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CouponsBean (
    val `data`: List<Data>,
    val error: String,
    val message: String,
    val error_code: Int
){
    /**
     * collection_id, status and is_show can change after creation, and is_show starts as false.
     */
    data class Data(
        val full_money: String,
        val id: Int,
        var collection_id: String,
        val money: String,
        val name: String,
        val number: Int,
        val url:String,
        val remnant_number: Int,
        val type: Int,
        var status: Int,
        val validity_end_time: Long, //优惠券结束时间
        val validity_start_time: Long, //优惠券开始时间
        var is_show:Boolean=false,
        val coupon_name: String
    ):MultiItemEntity{
        /**
         * Every coupon reports view type 0, so all entries share one layout.
         */
        override val itemType = 0
    }
}
