/*
 * Holds a ticket response: a single record plus error text, a message and a numeric error code.
 */
package com.elritra.huamucloud.logic.model

data class TicketDetials(
  val data: Data,
  val error: String,
  val message: String,
  val error_code: Int
) {
  /**
   * The ticket record, with owner identity fields, a number, colours and a background picture.
   */
  data class Data(
    val avatar: String,
    val id: Int,
    val nickname: String,
    val user_name: String,
    val no: String,
    val text_color: String,
    val text_color1: String,
    val ticket_background_pic: String,
    val time: String
  )
}
