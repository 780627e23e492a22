/*
 * Holds only an absolute video replies address, which expects a video id appended.
 */
package com.elritra.huamucloud.logic.network.api

/**
 * @ProjectName: 华木云
 * @Desc: 视频接口文件
 */

interface VideoService {
    companion object {
        const val VIDEO_REPLIES_URL =
            "http://app-server.example/api/v2/replies/video?videoId="
    }
}
