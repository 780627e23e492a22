/*
 * Drives the sign-up, WeChat-bound sign-up and password-reset forms. The screen fills the public
 * string fields, then calls a trigger method. The trigger method copies those fields into a map
 * and posts the map to a private MutableLiveData. Each public LiveData switchMaps its trigger into
 * a coroutine block that calls the repository and emits a Result. The requests run only while an
 * observer is attached to the public LiveData.
 */
package com.elritra.huamucloud.ui.activity.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.LoginBean

class RegisterViewModel(repository: MainPageRepository) : ViewModel() {

    /**
     * These fields are read only when a trigger method runs, so edits made afterwards do not
     * change a request that was already sent.
     */
    var phone: String = ""//手机号
    var psw: String = ""//密码
    var code: String = ""//验证码
    var name: String = ""//姓名
    var open_id: String = ""

    //发送验证码
    private val sendCodeLiveData_ = MutableLiveData<Any>()

    //注册
    private val registerLiveData_ = MutableLiveData<Any>()

    //忘记密码
    private val forgetLiveData_ = MutableLiveData<Any>()

    //忘记密码 发送验证码
    private val sendforgetPswLiveData_ = MutableLiveData<Any>()

    //微信 注册
    private val registerWechatLiveData_ = MutableLiveData<Any>()

    //发送验证码
    val sendCodeLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(sendCodeLiveData_) {
        // switchMap stops forwarding from the previous block when a new map is posted, so
        // observers see only the latest request's result.
        liveData {
            val result = try {
                // The trigger is typed Any, but every method here posts a MutableMap<String,
                // String>, so the cast holds for values set by this class.
                val s = repository.registerSendCode(it as MutableMap<String, String>)
                Result.success(s)
            } catch (e: Exception) {
                Result.failure(e)
            }
            emit(result)
        }
    }

    //注册接口
    val registerLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(registerLiveData_) {
        liveData {
            val result = try {
                val s = repository.register(it as MutableMap<String, String>)
                Result.success(s)
            } catch (e: Exception) {
                Result.failure(e)
            }
            emit(result)
        }
    }

    //微信绑定 注册
    val registerWechatLiveData: LiveData<Result<LoginBean>> = Transformations.switchMap(registerWechatLiveData_) {
        // Unlike the other calls, this one yields a LoginBean, so a successful WeChat registration
        // returns login data.
        liveData {
            val result = try {
                val s = repository.registerWechat(it as MutableMap<String, String>)
                Result.success(s)
            } catch (e: Exception) {
                Result.failure(e)
            }
            emit(result)
        }
    }

    //忘记密码
    val forgetLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(forgetLiveData_) {
        liveData {
            val result = try {
                val s = repository.forgetPsw(it as MutableMap<String, String>)
                Result.success(s)
            } catch (e: Exception) {
                Result.failure(e)
            }
            emit(result)
        }
    }

    //忘记密码 验证码
    val sendforgetPswLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(sendforgetPswLiveData_) {
        liveData {
            val result = try {
                val s = repository.sendForgetPswCode(it as MutableMap<String, String>)
                Result.success(s)
            } catch (e: Exception) {
                Result.failure(e)
            }
            emit(result)
        }
    }

    fun sendCode() {
        val map = mutableMapOf<String, String>()
        map["mobile"] = phone
        // Setting value must happen on the main thread, because LiveData.setValue requires it.
        sendCodeLiveData_.value = map
    }

    fun sendCodeWechat() {
        val map = mutableMapOf<String, String>()
        map["mobile"] = phone
        // This adds type "1" and reuses the same trigger as sendCode, so its result also arrives
        // through sendCodeLiveData.
        map["type"] = "1"
        sendCodeLiveData_.value = map
    }

    //忘记密码 发送验证码
    fun sendForgetPswCode() {
        val map = mutableMapOf<String, String>()
        map["mobile"] = phone
        sendforgetPswLiveData_.value = map
    }

    /**
     * 注册
     */
    fun register() {
        val map = mutableMapOf<String, String>()
        map["user_name"] = name
        map["mobile"] = phone
        map["password"] = psw
        map["code"] = code
        registerLiveData_.value = map
    }

    /**
     * 微信 注册
     */
    fun registerWechat() {
        val map = mutableMapOf<String, String>()
        map["user_name"] = name
        map["mobile"] = phone
        map["password"] = psw
        map["code"] = code
        map["type"] = "1"
        // open_id must be set before this call, or the empty default is sent.
        map["open_id"] = open_id
        registerWechatLiveData_.value = map
    }

    /**
     * 忘记密码
     */
    fun forgetPsw() {
        val map = mutableMapOf<String, String>()
        // The reset request sends only the mobile number, password and code, without user_name.
        map["mobile"] = phone
        map["password"] = psw
        map["code"] = code
        forgetLiveData_.value = map
    }

}
