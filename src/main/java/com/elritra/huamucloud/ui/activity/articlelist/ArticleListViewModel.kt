/*
 * Turns the screen's request calls into repository results delivered through LiveData. The caller
 * first sets the public fields (page, cid, id, keywords), then calls a request method. That method
 * copies those fields into a new map and posts it to its private trigger. Each public result
 * LiveData switch-maps its trigger to a liveData block that calls MainPageRepository once and
 * emits a Result. Any Exception thrown becomes a failure. The blocks run only while the result
 * LiveData has an active observer, so nothing loads until the screen observes it.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.ActivityDetialsBean
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.EmptyBean
import com.elritra.huamucloud.logic.model.SearchList

class ArticleListViewModel(repository: MainPageRepository) : ViewModel() {
    /**
     * These lists are held for the screen across pages, but nothing in this class reads or writes
     * them after they are created.
     */
    var dataList: ArrayList<ArticleList.ArticleListBean> = ArrayList()
    var searchList: ArrayList<SearchList.Data> = ArrayList()
    var recommendArticleList: List<ArticleList.ArticleRelatedListlsBean> = ArrayList()
    /**
     * The article list and the search requests share this one counter, which starts at 1, so
     * changing it affects whichever of the two is requested next.
     */
    var page: Int = 1
    var cid: String = ""
    /**
     * Sent under the key "id" for the two detail requests and under "exercise_id" for the status
     * and apply requests.
     */
    var id: String = ""
    var keywords: String = ""

    /**
     * Trigger values are typed Any, but each one only ever receives the map built by its matching
     * request method.
     */
    private var requestParamLiveData = MutableLiveData<Any>()
    private var requestArticleDetialsLiveData = MutableLiveData<Any>()
    private var requestSearchLiveData_ = MutableLiveData<Any>()
    private var requestActivityLiveData_ = MutableLiveData<Any>()
    private var requestActivityStatusLiveData_ = MutableLiveData<Any>()
    private var requestActivityApplyLiveData_ = MutableLiveData<Any>()

    /**
     * Setting value must happen on the main thread. For example, page 2 and cid "5" post {page=2,
     * cid=5}. setValue does not skip repeated values, so calling this again with unchanged fields
     * still starts a new load.
     */
    fun requestData() {
        val map = mutableMapOf<String, Any>()
        map["page"] = page
        map["cid"] = cid
        requestParamLiveData.value = map
    }

    fun requestDetialsData() {
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        requestArticleDetialsLiveData.value = map
    }

    fun requestSearchData() {
        val map = mutableMapOf<String, Any>()
        map["page"] = page
        map["keywords"] = keywords
        requestSearchLiveData_.value = map
    }

    fun requestActivityDetialsData() {
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        requestActivityLiveData_.value = map
    }

    /**
     * Reads the same id field as the detail requests but sends it as "exercise_id".
     */
    fun requestActivityStatusData() {
        val map = mutableMapOf<String, Any>()
        map["exercise_id"] = id
        requestActivityStatusLiveData_.value = map
    }
 fun requestActivityApply() {
        val map = mutableMapOf<String, Any>()
        map["exercise_id"] = id
        requestActivityApplyLiveData_.value = map
    }

    /**
     * If a new map arrives before the previous call finishes, switchMap drops the old inner
     * LiveData, so only the latest request's Result reaches observers.
     */
    val dataListLiveData = Transformations.switchMap(requestParamLiveData) { param ->
        liveData {
            val result = try {
                val articleList = repository.refreshArticleList(param)
                Result.success(articleList)
            } catch (e: Exception) {
                Result.failure<ArticleList>(e)
            }
            emit(result)
        }
    }

    val dataDetialsLiveData = Transformations.switchMap(requestArticleDetialsLiveData) { param ->
        liveData {
            val result = try {
                val articleList = repository.refreshArticleDetials(param)
                Result.success(articleList)
            } catch (e: Exception) {
                Result.failure<ArticleList>(e)
            }
            emit(result)
        }
    }

    val requestSearchLiveData = Transformations.switchMap(requestSearchLiveData_) { param ->
        liveData {
            val result = try {
                val searchList = repository.refreshSearch(param)
                Result.success(searchList)
            } catch (e: Exception) {
                Result.failure<SearchList>(e)
            }
            emit(result)
        }
    }

    val requestActivityLiveData = Transformations.switchMap(requestActivityLiveData_) { param ->
        liveData {
            val result = try {
                val activityDetials = repository.getActivityDetials(param)
                Result.success(activityDetials)
            } catch (e: Exception) {
                Result.failure<ActivityDetialsBean>(e)
            }
            emit(result)
        }
    }

    val requestActivityStatusLiveData = Transformations.switchMap(requestActivityStatusLiveData_) { param ->
        liveData {
            val result = try {
                val activityStatus = repository.requestActivityStatus(param)
                Result.success(activityStatus)
            } catch (e: Exception) {
                Result.failure<EmptyBean>(e)
            }
            emit(result)
        }
    }

    /**
     * Each call to requestActivityApply posts a new map, so calling it twice while observed sends
     * the apply request twice.
     */
    val requestActivityApplyLiveData = Transformations.switchMap(requestActivityApplyLiveData_) { param ->
        liveData {
            val result = try {
                val applyResult = repository.requestActivityApply(param)
                Result.success(applyResult)
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(result)
        }
    }
}
