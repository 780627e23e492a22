/*
 * Backs the certification application screen: callers fill pics and type, then call commitData or
 * requestData. Each call puts a new value into a private MutableLiveData, and switchMap turns that
 * value into a fresh liveData coroutine. The coroutine calls the repository once and emits one
 * Result, so observers of commitLiveData and certificationStatusLiveData get one success or
 * failure per request.
 */
package com.elritra.huamucloud.ui.activity.certification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.logic.model.CertificationStatusBean
import com.elritra.huamucloud.logic.model.CommonBean

class ApplyCertificationViewModel(repository: MainPageRepository) : ViewModel() {
    var dataList = ArrayList<ArticleList.ArticleListBean>()
    //图片
    var pics: ArrayList<String> = ArrayList()
    //认证类型
    var type:String = "2"

    private var requestParamLiveData = MutableLiveData<Any>()
    val commitLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(requestParamLiveData) { map ->
        liveData {
            // A repository exception becomes Result.failure, so the observer gets the error as a
            // value instead of the coroutine failing.
            val result = try {
                Result.success(repository.registerApplyCertification(map))
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(result)
        }
    }

    private var requestCertificationStatusLiveData = MutableLiveData<Any>()
    val certificationStatusLiveData: LiveData<Result<CertificationStatusBean>> = Transformations.switchMap(requestCertificationStatusLiveData) {
        liveData {
            val result = try {
                Result.success(repository.getCertificationStatus())
            } catch (e: Exception) {
                Result.failure<CertificationStatusBean>(e)
            }
            emit(result)
        }
    }

    fun requestData() {
        val params = mutableMapOf<String, Any>()
        // The empty map only triggers switchMap, whose lambda ignores it; setting value must
        // happen on the main thread.
        requestCertificationStatusLiveData.value = params
    }

    fun commitData() {
        val params = mutableMapOf<String, Any>()
        params["images"] = pics
        params["type"] = type
        requestParamLiveData.value = params
    }
}
