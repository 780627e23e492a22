/*
 * Holds a search response: a list of result entries alongside error text, a message and a numeric
 * error code.
 */
package com.elritra.huamucloud.logic.model

data class SearchList(
  val `data`: List<Data>,
  val error: String,
  val message: String,
  val error_code: Int
) {
  /**
   * One search result, carrying text, media links, a time string and a read count.
   */
  data class Data(
    val desc: String,
    val id: Int,
    val main_pic: String,
    val read_num: Int,
    val content: String,
    val time: String,
    val url: String,
    val video: String,
    val title: String
  )
}
