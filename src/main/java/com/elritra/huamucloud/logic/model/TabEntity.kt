/*
 * Adapts a title and two drawable resource ids to FlycoTabLayout's CustomTabEntity, and each
 * getter returns its value unchanged.
 */
package com.elritra.huamucloud.logic.model

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * FlycoTabLayout 的标签数据，图标为 0 时只显示文字
 */
class TabEntity(val title: String, val selectedIcon: Int = 0, val unSelectedIcon: Int = 0) : CustomTabEntity {

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
