package com.elritra.huamucloud.logic.dao

/**
 * 视频相关的数据缓存管理
 */
class VideoDao
