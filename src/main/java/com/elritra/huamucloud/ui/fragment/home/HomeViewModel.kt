/*
 * Exposes repository requests as LiveData for the home screen. Each trigger method writes a value
 * into a private MutableLiveData. Transformations.switchMap turns each such write into a fresh
 * coroutine liveData block, which calls the repository and emits a Result holding either the data
 * or the caught exception. The switchMap blocks only run while the exposed LiveData has an active
 * observer.
 */
package com.elritra.huamucloud.ui.fragment.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.common.utils.sqlite.User
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.HomeBannerData
import com.elritra.huamucloud.logic.model.ReportBean

import kotlin.Result

class HomeViewModel(repository: MainPageRepository) : ViewModel() {

    var bannerList: MutableList<HomeBannerData.Banner> = arrayListOf()

    private val requestParamLiveData = MutableLiveData<String>()
    private val userInfoLiveData_ = MutableLiveData<String>()
    private val reportLiveData_ = MutableLiveData<Map<String, String>>()
    private val newsLiveData_ = MutableLiveData<String>()
    private val circleLiveData_ = MutableLiveData<String>()

    /**
     * The trigger's string is ignored. Every write to the trigger, even of an equal value, swaps
     * in a new liveData block, so repeated getBannerData calls refetch the banners.
     */
    val dataListLiveData = Transformations.switchMap(requestParamLiveData) { _ ->
        liveData {
            val result = try {
                val dataList = repository.refreshDemoBanner()
                Result.success(dataList)
            } catch (e: Exception) {
                // Exceptions become a failure Result, so observers receive the error as a value
                // instead of the coroutine failing.
                Result.failure<HomeBannerData>(e)
            }
            emit(result)
        }
    }

    val userInfoLiveData = Transformations.switchMap(userInfoLiveData_) { _ ->
        liveData {
            val result = try {
                val userInfo = repository.userInfo()
                Result.success(userInfo)
            } catch (e: Exception) {
                Result.failure<User>(e)
            }
            emit(result)
        }
    }

    /**
     * Unlike the other blocks, this one forwards the trigger's map to requestReportType.
     */
    val reportLiveData = Transformations.switchMap(reportLiveData_) { map ->
        liveData {
            val result = try {
                Result.success(repository.requestReportType(map))
            } catch (e: Exception) {
                Result.failure<ReportBean>(e)
            }
            emit(result)
        }
    }

    fun getBannerData(){
        requestParamLiveData.value = "http://app-backend.example/api/index/get-index"
    }

    fun userInfo(){
        userInfoLiveData_.value = "1"
    }

    /**
     * Each call sends a new, empty map.
     */
    fun reportType(){
        val map = LinkedHashMap<String, String>()
        reportLiveData_.value = map
    }

    fun news(){
        newsLiveData_.value = "1"
    }

    fun circle() {
        circleLiveData_.value = "1"
    }

}
