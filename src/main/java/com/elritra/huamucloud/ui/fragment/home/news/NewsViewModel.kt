/*
 * Turns load requests into a stream of results. article() posts a request map, and switchMap runs
 * the repository call for each new map, wrapping the response or any exception in a Result.
 * dataList lives here so the fragment and adapter share one list.
 */
package com.elritra.huamucloud.ui.fragment.home.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.HomeList
import com.elritra.huamucloud.logic.model.listBean

class NewsViewModel(repository: MainPageRepository) : ViewModel() {
    //下一页地址
    var nextPageUrl: String? = null
    var dataList: MutableList<listBean> = ArrayList()
    private var articleLiveData_ = MutableLiveData<Any>()

    /**
     * switchMap follows only the latest map, so a result from an older request is not delivered
     * once a newer request starts.
     */
    val dataListLiveData: LiveData<Result<HomeList>> = Transformations.switchMap(articleLiveData_) { map ->
        liveData {
            val result = try {
                Result.success( repository.refreshHomeList(map))
            } catch (e: Exception) {
                Result.failure<HomeList>(e)
            }
            emit(result)
        }
    }

    /**
     * Always asks for page 1 of type 1, so each call reloads the first page.
     */
    fun article() {
        val map = mapOf(
            "page" to 1,
            "type" to 1
        )
        articleLiveData_.value = map
    }
}
