/*
 * Holds a response whose payload is a single collected flag, plus error fields.
 */
package com.elritra.huamucloud.logic.model

data class TopicLike(val data: Data, val error: String, val error_code: Int) {
    data class Data(val collected: Boolean)
}
