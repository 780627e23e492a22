/*
 * Fetches coupon lists and details from the repository and claims or updates coupons. Each request
 * has a private MutableLiveData trigger that holds a parameter map, plus a public LiveData built
 * with switchMap that runs the matching suspend repository call and wraps the outcome in Result.
 * Callers first set the public fields (page, page2, page3, type, coupon_id), then call the
 * matching method. That method copies the current values into a fresh map and pushes it to the
 * trigger. Because of switchMap, a new trigger value replaces the earlier source, so observers
 * only get the newest request's result.
 */
package com.elritra.huamucloud.ui.activity.coupons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.CouponsBean
import com.elritra.huamucloud.logic.model.CouponsDetialsBean

class CouponsViewModel(repository: MainPageRepository) : ViewModel() {
    var dataList: MutableList<CouponsBean.Data> = ArrayList()

    /**
     * Read by both getCouponsListData and getMyCouponsList, so changing it affects the next
     * request of either list.
     */
    var page = 1

    /**
     * page2 and page3 only feed getMyCouponsList2 and getMyCouponsList3, so those lists page on
     * their own counters while still sharing type.
     */
    var page2 = 1
    var page3 = 1
    var type = ""

    /**
     * Read when getCouponsDetials, getCoupons or updateCouponsStatus is called, so it must be set
     * before each of those calls.
     */
    var coupon_id = ""

    /**
     * Typed as Any, but only the maps built by the request methods are ever stored here, which is
     * what makes the cast in switchMap hold.
     */
    private val requestCouponsListLiveData_ = MutableLiveData<Any>()

    private val requestCouponsDetialsLiveData_ = MutableLiveData<Any>()

    private val requestCouponsLiveData_ = MutableLiveData<Any>()

    private val requestMyCouponsListLiveData_ = MutableLiveData<Any>()

    private val requestMyCouponsList2LiveData_ = MutableLiveData<Any>()

    private val requestMyCouponsList3LiveData_ = MutableLiveData<Any>()

    private val requestUpdateCouponsStatusLiveData_ = MutableLiveData<Any>()

    val requestCouponsListLiveData: LiveData<Result<CouponsBean>> =
        Transformations.switchMap(requestCouponsListLiveData_) {
            // The liveData builder runs the suspend call when this LiveData is observed. A thrown
            // exception is emitted as Result.failure instead of reaching the caller.
            liveData {
                try {
                    emit(Result.success(repository.requestGetCouponsList(it as Map<String, Any>)))
                } catch (e: Exception) {
                    emit(Result.failure(e))
                }
            }
        }

    fun getCouponsListData() {
        val maps = mutableMapOf<String, Any>()
        maps["page"] = page
        // Setting value must happen on the main thread. Each call stores a new map, so switchMap
        // starts a new request even if page has not changed.
        requestCouponsListLiveData_.value = maps
    }

    val requestCouponsDetialsLiveData: LiveData<Result<CouponsDetialsBean>> =
        Transformations.switchMap(requestCouponsDetialsLiveData_) {
            liveData {
                try {
                    // Details and claiming both return CouponsDetialsBean, so one result handler
                    // can read either.
                    emit(Result.success(repository.requestGetCouponsDetials(it as Map<String, Any>)))
                } catch (e: Exception) {
                    emit(Result.failure(e))
                }
            }
        }

    fun getCouponsDetials() {
        val maps = mutableMapOf<String, Any>()
        maps["coupon_id"] = coupon_id
        requestCouponsDetialsLiveData_.value = maps
    }

    val requestCouponsLiveData: LiveData<Result<CouponsDetialsBean>> =
        Transformations.switchMap(requestCouponsLiveData_) {
            liveData {
                try {
                    emit(Result.success(repository.requestGetCoupons(it as Map<String, Any>)))
                } catch (e: Exception) {
                    emit(Result.failure(e))
                }
            }
        }

    fun getCoupons() {
        val maps = mutableMapOf<String, Any>()
        maps["coupon_id"] = coupon_id
        requestCouponsLiveData_.value = maps
    }

    val requestMyCouponsListLiveData: LiveData<Result<CouponsBean>> =
        Transformations.switchMap(requestMyCouponsListLiveData_) {
            liveData {
                try {
                    emit(Result.success(repository.requestGetMyCouponsList(it as Map<String, Any>)))
                } catch (e: Exception) {
                    emit(Result.failure(e))
                }
            }
        }

    fun getMyCouponsList() {
        val maps = mutableMapOf<String, Any>()
        maps["type"] = type
        maps["page"] = page
        // For example, with type "1" and page 2 the map sent is {type=1, page=2}.
        requestMyCouponsListLiveData_.value = maps
    }

    val requestMyCouponsList2LiveData: LiveData<Result<CouponsBean>> =
        Transformations.switchMap(requestMyCouponsList2LiveData_) {
            liveData {
                try {
                    emit(Result.success(repository.requestGetMyCouponsList(it as Map<String, Any>)))
                } catch (e: Exception) {
                    emit(Result.failure(e))
                }
            }
        }

    fun getMyCouponsList2() {
        val maps = mutableMapOf<String, Any>()
        maps["type"] = type
        maps["page"] = page2
        requestMyCouponsList2LiveData_.value = maps
    }

    val requestMyCouponsList3LiveData: LiveData<Result<CouponsBean>> =
        Transformations.switchMap(requestMyCouponsList3LiveData_) {
            liveData {
                try {
                    emit(Result.success(repository.requestGetMyCouponsList(it as Map<String, Any>)))
                } catch (e: Exception) {
                    emit(Result.failure(e))
                }
            }
        }

    fun getMyCouponsList3() {
        val maps = mutableMapOf<String, Any>()
        maps["type"] = type
        maps["page"] = page3
        requestMyCouponsList3LiveData_.value = maps
    }

    val requestUpdateCouponsStatusLiveData: LiveData<Result<CouponsBean>> =
        Transformations.switchMap(requestUpdateCouponsStatusLiveData_) {
            liveData {
                try {
                    // The status update result is parsed as CouponsBean, the same type as the
                    // lists.
                    emit(Result.success(repository.requestUpdateCouponsStatus(it as Map<String, Any>)))
                } catch (e: Exception) {
                    emit(Result.failure(e))
                }
            }
        }

    fun updateCouponsStatus() {
        val maps = mutableMapOf<String, Any>()
        maps["coupon_id"] = coupon_id
        requestUpdateCouponsStatusLiveData_.value = maps
    }

}
