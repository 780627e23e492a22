/*
 * Holds the inputs for the circle screen and turns each request into one repository call. A
 * trigger method copies the mutable fields into a map and posts it to a private LiveData.
 * switchMap then runs the matching suspend repository call in a liveData coroutine and emits a
 * Result. Fields must be set before the trigger is called.
 */
package com.elritra.huamucloud.ui.activity.mycircle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.MyCircleInfo
import kotlin.Result

class MyCircleViewModel(repository:MainPageRepository):ViewModel() {

    var dataList= ArrayList<MyCircleInfo.FollowArr>()
    /**
     * requestData sends this as the page parameter, and nothing here changes it, so the caller
     * advances it.
     */
    var page=1

    /**
     * Both setCircleInfo and feedback send pic, so a value set for one request also goes out with
     * the other.
     */
    var pic=""
    var background_pic=""
    var name=""


    var content=""

    var phone=""

    //获取我的圈子信息
    private var requestParamLiveData = MutableLiveData<Any>()
    /**
     * switchMap drops the earlier inner liveData when a new map arrives, so only the latest
     * request's result is emitted.
     */
    val dataListLiveData: LiveData<Result<MyCircleInfo>> = Transformations.switchMap(requestParamLiveData) {
        liveData {
            val result = try {
                val response= repository.refreshMyCircle(it)
                Result.success(response)
            } catch (e: Exception) {
                Result.failure<MyCircleInfo>(e)
            }
            emit(result)
        }
    }

    fun requestData(){
        val map= mutableMapOf<String,Any>()
        map["page"]=page
        // Setting value must happen on the main thread.
        requestParamLiveData.value=map
    }

    //修改我的圈子信息
    private var circleInfoLiveData_ = MutableLiveData<Any>()
    val circleInfoLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(circleInfoLiveData_) {
        liveData {
            val result = try {
                val response= repository.refreshSetMyCircle(it)
                Result.success(response)
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(result)
        }
    }

    fun setCircleInfo(){
        val map= mutableMapOf<String,Any>()
        map["pic"]=pic
        map["background_pic"]=background_pic
        map["name"]=name
        circleInfoLiveData_.value=map
    }

    //意见和问题反馈
    private var feedbackLiveData_ = MutableLiveData<Any>()
    val feedbackLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(feedbackLiveData_) {
        liveData {
            val result = try {
                val response= repository.requestFeedBack(it)
                Result.success(response)
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(result)
        }
    }

    fun feedback(){
        val map= mutableMapOf<String,Any>()
        map["content"]=content
        map["pic"]=pic
        map["phone"]=phone
        feedbackLiveData_.value=map
    }
}
