/*
 * Pairs a title with a type, which itemType returns so multi-type adapters can pick a layout.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeRvDataBean(val title:String, val type:Int):MultiItemEntity{
    override val itemType: Int
        get() = type
}
