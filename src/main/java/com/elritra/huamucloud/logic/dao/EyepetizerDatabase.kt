/*
 * Hands out the local cache DAOs, creating each one on its first request and returning that same
 * stored instance on every later call.
 */
package com.elritra.huamucloud.logic.dao

object EyepetizerDatabase {

    /**
     * 获取本地存储的主页Dao
     */
    fun getMainPageDao(): MainPageDao {
        // A stored instance returns at once; otherwise control falls through to create and store
        // one.
        mainPageDaoInstance?.let {
            return it
        }
        MainPageDao().let {
            mainPageDaoInstance = it
            return it
        }
    }

    private var mainPageDaoInstance: MainPageDao? = null

    /**
     * 获取本地存储的视频列表Dao
     */
    fun getVideoDao(): VideoDao {
        videoDaoInstance?.let {
            return it
        }
        VideoDao().let {
            videoDaoInstance = it
            return it
        }
    }

    private var videoDaoInstance: VideoDao? = null
}
