/*
 * Holds the login inputs and turns each request into a single repository call. requestData and
 * wechatLogin write a parameter map into a private MutableLiveData, and switchMap then starts a
 * liveData block that calls the repository and emits a Result. Exceptions are caught and emitted
 * as Result.failure, so observers receive errors as values and not as thrown exceptions.
 */
package com.elritra.huamucloud.ui.activity.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.LoginBean

class LoginViewModel(repository: MainPageRepository) : ViewModel() {
    var phone: MutableLiveData<String> = MutableLiveData()
    var code = ""
    var open_id = ""

    private var requestParamLiveData = MutableLiveData<Any>()

    /**
     * Each new map replaces the previous inner liveData, so once a new request is posted an
     * earlier result no longer reaches observers; the call runs only while the LiveData is
     * observed.
     */
    val dataListLiveData = Transformations.switchMap(requestParamLiveData) { map ->
        liveData {
            val result = try {
                Result.success(repository.login(map))
            } catch (e: Exception) {
                Result.failure<LoginBean>(e)
            }
            emit(result)
        }
    }

    private var requestWechatLoginLiveData_ = MutableLiveData<Any>()

    /**
     * Same pattern for WeChat login, and the map is passed to the repository unchanged.
     */
    val requestWechatLoginLiveData = Transformations.switchMap(requestWechatLoginLiveData_) { map ->
        liveData {
            val result = try {
                Result.success(repository.requestWechatLogin(map))
            } catch (e: Exception) {
                Result.failure<LoginBean>(e)
            }
            emit(result)
        }
    }

    fun requestData(phone: String, psw: String) {
        val map = mutableMapOf<String, String>()
        map["mobile"] = phone
        map["password"] = psw
        // setValue must be called on the main thread.
        requestParamLiveData.value = map
    }

    fun wechatLogin(){
        val map = mutableMapOf<String, String>()
        // Read at call time, so it is the empty string if no openid has been assigned.
        map["open_id"] = open_id
        requestWechatLoginLiveData_.value = map
    }
}
