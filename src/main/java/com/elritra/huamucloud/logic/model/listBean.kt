/*
 * Holds the fields of one list entry and, when it is built, works out which adapter view type it
 * uses from type, video and pics.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class listBean(
    val desc: String,
   val id: String,
   val url: String,
   val main_pic: String,
   val read_num: Int,
   val time: String,
   val title: String,
   val video: String,
   val start_time: String,
   val end_time: String,
   val create_time: String,
   val organizer: String,
   val address: String,
   val type: Int,
   val pics: List<String>,
   val comment_number: Int,
   var help_number: Int,
   val content: String,
   val circle_name: String,
   val circle_id: String,
   var is_help: String,
   val name: String,
   val avatar: String,
   val nickname: String,
   var number: Int,
   val pic: String,
   val background_pic: String,
) : MultiItemEntity {

      override val itemType: Int

    init {
        // Type 1 chooses a layout by its media, and video comes first: an entry with a video and
        // three pictures gets 3.
        itemType =  if (type==1)  {
            if (video.isNotEmpty()) {
                3
            } else {
                // Exactly one picture gives 1, and zero or several pictures give 2.
                if(pics.size==1){
                     1
                }else{
                     2
                }
            }

        }else{
           // Any type other than 1 gives 4, whatever its media.
           4
        }
    }

}
