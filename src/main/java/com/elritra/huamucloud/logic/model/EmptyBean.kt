/*
 * Response envelope whose nested Data holds url, tel, email and a collected flag, and shadows the
 * package-level Data here.
 */
package com.elritra.huamucloud.logic.model

data class EmptyBean(
    val `data`: Data,
    val error: String,
    val message: String,
    val error_code: Int
){
    data class Data(
        val url : String,
        val tel : String,
        val email : String,
        val collected : Boolean
    )
    }
