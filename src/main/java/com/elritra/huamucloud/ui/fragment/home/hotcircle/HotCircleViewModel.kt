/*
 * Turns each load request into one repository call. article() sets a fixed parameter map on
 * articleLiveData_, and switchMap starts a liveData block that passes the map to refreshHomeList.
 * The block emits the outcome wrapped as a Result. dataList sits here so the fragment's adapter
 * rows are kept when the view is rebuilt.
 */
package com.elritra.huamucloud.ui.fragment.home.hotcircle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.HomeList
import com.elritra.huamucloud.logic.model.listBean

class HotCircleViewModel(repository: MainPageRepository) : ViewModel() {

    private val articleLiveData_ = MutableLiveData<Any>()

    var dataList: MutableList<listBean> = mutableListOf()
    val circleListLiveData: LiveData<Result<HomeList>> =
        Transformations.switchMap(articleLiveData_) { map ->
            liveData {
                // Any exception from the repository becomes a failure Result, so a failed load
                // still emits a value instead of throwing.
                val result = try {
                    // 这里通过repository获取各个接口返回值，并通过Result#success处理
                    Result.success(repository.refreshHomeList(map))
                } catch (e: Exception) {
                    // 调用liveData之后需要返回给观察者一个Result对象
                    Result.failure<HomeList>(e)
                }
                emit(result)
            }
        }
    /**
     * The page is always 1, so each call reloads the first page; setting value directly must
     * happen on the main thread.
     */
    fun article() {
        val params = mutableMapOf<String,Any>()
        params["page"] = 1
        params["type"] = 3
        articleLiveData_.value = params
    }
}
