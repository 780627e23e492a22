/*
 * Declares the main page cache operations: reads for banner items and hot search terms, and writes
 * for discovery data and hot search terms.
 */
package com.elritra.huamucloud.logic.dao

import com.elritra.common.utils.sqlite.User
import com.elritra.huamucloud.logic.model.CommonBean

/**
 * 用来缓存主页的一些数据
 */
class MainPageDao {

    /**
     * 获取本地存储的数据
     */
    fun cacheDemobanner(): List<CommonBean>? {
        TODO("获取本地存储的数据")
    }


    /**
     * 缓存发现页下方模块的数据
     */
    fun cacheDiscovery(bean: User) {

    }


    /**
     * 缓存热门搜索数据
     */
    fun cacheHotSearch(bean: List<String>) {

    }

    /**
     * 获取本地存储的数据
     */
    fun getHotSearch(): List<String>? {
        TODO("获取本地存储的数据")
    }


}
