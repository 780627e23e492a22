/*
 * Holds edit-form state for the user profile and phone number, and turns each request into a
 * repository call whose outcome observers receive as a Result. Each operation pairs a private
 * MutableLiveData trigger with a public LiveData built by Transformations.switchMap. A trigger
 * function builds a parameter map and assigns it to the trigger; the switchMap block then starts a
 * liveData coroutine that emits success or the caught exception. Fields such as avatar, nickname,
 * mobile and code must be set before their trigger function runs, because the map is read from
 * them at call time.
 */
package com.elritra.huamucloud.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.ActivityListBean
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.EmptyBean

class CommonViewModel(repository: MainPageRepository): ViewModel()  {


    //图集
    var picList: ArrayList<String> ?= null

    var itemPosition: Int = -1

    var dataList: ArrayList<ActivityListBean.Data> = ArrayList()

    //修改用户信息
    var avatar: String = ""
    var nickname: String = ""
    var sex: String = ""
    var mobile: String = ""
    var birthday: String = ""
    //修改手机号
    var user_name:String = ""
    var code:String = ""

    private val requestParamLiveData_ = MutableLiveData<Any>()

    /**
     * switchMap drops the previous inner liveData when a new map arrives, so observers see only
     * the latest request's result; the coroutine runs only while this LiveData has an active
     * observer.
     */
    val requestParamLiveData = Transformations.switchMap(requestParamLiveData_) {
        liveData {
            val res = try {
                val res = repository.requestActivityList(it)
                Result.success(res)
            }catch (e: Exception){
                Result.failure(e)
            }
            emit(res)
        }
    }

    fun requestData() {
        val data = LinkedHashMap<String, String>()
        // Assigning value must happen on the main thread; the repository receives an empty map
        // here.
        requestParamLiveData_.value = data
    }

    //修改用户信息
    private val modifyUserInfoParamLiveData_ = MutableLiveData<Any>()

    //修改用户信息
    val modifyUserInfoParamLiveData = Transformations.switchMap(modifyUserInfoParamLiveData_) {
        // This output is shared by modifyAvator, modifyName and modifyData, so one observer gets
        // the outcomes of all three, and a newer call replaces an unfinished older one.
        liveData {
            val res = try {
                val res = repository.requestModifyUserInfo(it)
                Result.success(res)
            }catch (e: Exception){
                Result.failure(e)
            }
            emit(res)
        }
    }

    //修改手机号
    private val modifyUserMobelParamLiveData_ = MutableLiveData<Any>()

    //修改手机号
    val modifyUserMobelParamLiveData = Transformations.switchMap(modifyUserMobelParamLiveData_) {
        liveData {
            val res = try {
                val res = repository.requestModifyUserMobel(it)
                Result.success(res)
            }catch (e: Exception){
                Result.failure(e)
            }
            emit(res)
        }
    }

    //修改头像
    fun modifyAvator(){

        val requestData = LinkedHashMap<String, Any>()
        requestData["avatar"] = avatar
        modifyUserInfoParamLiveData_.value = requestData

    }

    //修改昵称
    fun modifyName(){

        val requestData = LinkedHashMap<String, Any>()
        requestData["nickname"] = nickname
        modifyUserInfoParamLiveData_.value = requestData

    }

    //修改手机号
    fun modifyPhone(){

        val requestData = LinkedHashMap<String, Any>()
        requestData["user_name"] = user_name
        requestData["mobile"] = mobile
        requestData["code"] = code
        // mobile is the same field sendModifyMobelCode sends, so the code is requested for and
        // submitted with one number unless mobile changes in between.
        modifyUserMobelParamLiveData_.value = requestData

    }

    private val sendModifyMobelCode_ = MutableLiveData<Any>()

    val sendModifyMobelCode= Transformations.switchMap(sendModifyMobelCode_) {
        liveData {
            val res = try {
                val res = repository.requestSendModifyMobelCode(it)
                Result.success(res)
            }catch (e: Exception){
                Result.failure(e)
            }
            emit(res)
        }
    }

    //发送验证码
    fun sendModifyMobelCode(){

        val requestData = LinkedHashMap<String, Any>()
        requestData["mobile"] = mobile
        sendModifyMobelCode_.value = requestData

    }

    //修改信息
    fun modifyData(key:String,value:String){

        val requestData = LinkedHashMap<String, Any>()
        requestData[key] = value
        // Only the given key is sent, e.g. modifyData("birthday", v) posts {birthday=v} and leaves
        // the birthday field unchanged.
        modifyUserInfoParamLiveData_.value = requestData

    }


    //关于我们
    private val getAboutMeLiveData_ = MutableLiveData<Any>()

    val getAboutMeLiveData = Transformations.switchMap(getAboutMeLiveData_) {
        liveData {
            val res = try {
                val res = repository.requestAboutMe(it)
                Result.success(res)
            }catch (e: Exception){
                Result.failure(e)
            }
            emit(res)
        }
    }

    fun getAboutMe(){
        val data = LinkedHashMap<String, String>()
        // Every call sends the same map, {key=1}.
        data["key"] = "1"
        getAboutMeLiveData_.value = data
    }

}
