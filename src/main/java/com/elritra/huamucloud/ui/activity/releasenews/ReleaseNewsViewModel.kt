/*
 * Holds the fields of a post being composed and submits them. requestData packs the fields into a
 * map and writes it to requestParamLiveData. switchMap turns each map into a coroutine call to
 * registerSendTopic, and the outcome comes out on dataListLiveData. The fields must be set before
 * requestData is called, and results only flow while dataListLiveData is observed.
 */
package com.elritra.huamucloud.ui.activity.releasenews

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.MyCircleInfo

//支持LiveData
class ReleaseNewsViewModel(
    repository: MainPageRepository) : ViewModel() {
    var dataList = ArrayList<MyCircleInfo.FollowArr>()
    var circle_id: String = ""//话题ID
    var title: String = ""//标题
    var content: String = ""//内容
    var video: String = ""//视频
    var pics: ArrayList<String> = ArrayList<String>()//图片
    var video_cover_pic: String = ""//视频封面
    private var requestParamLiveData = MutableLiveData<Any>()
    /**
     * Each new map starts a fresh liveData block. Any exception from the repository becomes
     * Result.failure instead of crashing, so observers must check whether the result succeeded.
     */
    val dataListLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(requestParamLiveData) { map ->
        liveData {
            val result = try {
                val data = repository.registerSendTopic(map)
                Result.success(data)
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(result)
        }
    }
    fun requestData() {
        val map = mutableMapOf<String, Any>()
        map["circle_id"] = circle_id;
        map["title"] = title;
        map["content"] = content;
        map["video"] = video;
        map["pics"] = pics;
        map["video_cover_pic"] = video_cover_pic;

        Log.e("MyOSSUtils", "requestData:$map")
        // Setting value must happen on the main thread, and it triggers the switchMap above.
        requestParamLiveData.value = map
    }
}
