/*
 * Adapter list entry whose itemType stays 0, since only this class can set it.
 */
package com.elritra.huamucloud.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class DemoBean(val status : String):MultiItemEntity{
    override var itemType: Int = 0
        private set

}
