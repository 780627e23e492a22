/*
 * Turns the UI's activity requests into observable results. Each request method builds a parameter
 * map from the mutable fields and sets it on a private trigger LiveData. The matching switchMap
 * then starts a coroutine liveData that calls the repository and emits a Result. Callers assign
 * id, name, phone, code, page or type first, then call the method and observe the paired public
 * LiveData. Nothing runs until that LiveData is observed, and a newer trigger value replaces the
 * inner source, so only the latest request's result reaches observers.
 */
package com.elritra.huamucloud.ui.activity.activityapply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.ActivityDetialsBean
import com.elritra.huamucloud.logic.model.ActivityListBean
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.EmptyBean
import com.elritra.huamucloud.logic.model.TicketDetials

import java.util.ArrayList

import kotlin.Result

class ActivityAboutViewModel (repository: MainPageRepository) : ViewModel() {
    /**
     * Triggers are typed Any, so each map is passed to the repository unchanged without any checks
     * on its keys or values.
     */
    private val requestParamLiveData = MutableLiveData<Any>()
    private val requestActivityApplyLiveData_ = MutableLiveData<Any>()
    private val requestSendCodeLiveData_ = MutableLiveData<Any>()
    private val requestTicketsDetialsLiveData_ = MutableLiveData<Any>()
    private val requestShowTicketsDetialsLiveData_ = MutableLiveData<Any>()
    private val requestCheckReceiveTicketsLiveData_ = MutableLiveData<Any>()

    var dataList: ArrayList<ActivityListBean.Data> = ArrayList()

    /**
     * page and type are read only by requestData and start at 1.
     */
    var page = 1
    var type = 1
    /**
     * id is shared by four requests: three send it as "exercise_id", while requestTicketsDetials2
     * sends it as "id".
     */
    var id = ""
    var name = ""
    var phone = ""
    var code = ""

    /**
     * Repository exceptions are caught and emitted as Result.failure, so observers see every error
     * as a value rather than a crash. The same pattern repeats for each LiveData below.
     */
    val dataListLiveData: LiveData<Result<ActivityListBean>> = Transformations.switchMap(requestParamLiveData) { param ->
        liveData {
            val result = try {
                val data = repository.requestActivityList(param)
                Result.success(data)
            } catch (e: Exception) {
                Result.failure<ActivityListBean>(e)
            }
            emit(result)
        }
    }

    val requestActivityApplyLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(requestActivityApplyLiveData_) { param ->
        liveData {
            val result = try {
                val data = repository.requestActivityApply(param)
                Result.success(data)
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(result)
        }
    }

    val requestSendCodeLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(requestSendCodeLiveData_) { param ->
        liveData {
            val result = try {
                val data = repository.registerSendCode(param)
                Result.success(data)
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(result)
        }
    }

    val requestTicketsDetialsLiveData: LiveData<Result<ActivityDetialsBean>> = Transformations.switchMap(requestTicketsDetialsLiveData_) { param ->
        liveData {
            val result = try {
                val data = repository.getTicketsDetials(param)
                Result.success(data)
            } catch (e: Exception) {
                Result.failure<ActivityDetialsBean>(e)
            }
            emit(result)
        }
    }

    val requestShowTicketsDetialsLiveData: LiveData<Result<TicketDetials>> = Transformations.switchMap(requestShowTicketsDetialsLiveData_) { param ->
        liveData {
            val result = try {
                val data = repository.getTicketDetials(param)
                Result.success(data)
            } catch (e: Exception) {
                Result.failure<TicketDetials>(e)
            }
            emit(result)
        }
    }

    /**
     * EmptyBean carries no fields in this use, so observers can learn only whether the check
     * succeeded or failed.
     */
    val requestCheckReceiveTicketsLiveData: LiveData<Result<EmptyBean>> = Transformations.switchMap(requestCheckReceiveTicketsLiveData_) { param ->
        liveData {
            val result = try {
                val data = repository.requestActivityStatus(param)
                Result.success(data)
            } catch (e: Exception) {
                Result.failure<EmptyBean>(e)
            }
            emit(result)
        }
    }

    fun sendCode() {
        val param = mutableMapOf<String, Any>("mobile" to phone)
        // LiveData.value must be set on the main thread, so these request methods must be called
        // from it.
        requestSendCodeLiveData_.value = param
    }

    fun requestActivityApply() {
        val param = mutableMapOf<String, Any>("exercise_id" to id, "name" to name, "mobile" to phone, "code" to code)
        requestActivityApplyLiveData_.value = param
    }

    /**
     * For example, page 2 and type 1 give {"page": 2, "type": 1}, with both kept as Int rather
     * than String.
     */
    fun requestData() {
        val param = mutableMapOf<String, Any>(
            "page" to page,
            "type" to type,
        )
        requestParamLiveData.value = param
    }

    /**
     * This feeds requestShowTicketsDetialsLiveData (TicketDetials), not
     * requestTicketsDetialsLiveData. That one is fed by requestTicketsDetials2 below.
     */
    fun requestTicketsDetials() {
        val param = mutableMapOf<String, Any>("exercise_id" to id)
        requestShowTicketsDetialsLiveData_.value = param
    }

    fun requestTicketsDetials2() {
        val param = mutableMapOf<String, Any>("id" to id)
        requestTicketsDetialsLiveData_.value = param
    }

    fun requestCheckReceiveTickets() {
        val param = mutableMapOf<String, Any>("exercise_id" to id)
        requestCheckReceiveTicketsLiveData_.value = param
    }

}
