/*
 * Turns three user actions (loading a circle's topic page, joining the circle, liking a topic)
 * into observable results from the repository. The caller first sets circle_id, page or topic_id,
 * then calls the matching request method. That method puts the parameters into a map on a private
 * trigger LiveData. switchMap then runs the repository call in a coroutine and emits a Result.
 */
package com.elritra.huamucloud.ui.activity.circledetials

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.CircleDetials
import com.elritra.huamucloud.logic.model.EmptyBean

class CircleDetialsViewModel(repository: MainPageRepository) : ViewModel() {

    var dataList=ArrayList<CircleDetials.Topic>()

    /**
     * Read only when requestData builds its parameters; nothing here changes it, so the caller
     * must set the page before each request.
     */
    var page: Int = 1

    var circle_id: String = ""

    var topic_id: String = ""

    private val requestParamLiveData = MutableLiveData<Any>()

    private val requestJoinCircleLiveData_ = MutableLiveData<Any>()

    private val requestsetLikeTopicLiveData_ = MutableLiveData<Any>()

    /**
     * switchMap drops the previous inner liveData when a new parameter map arrives, so observers
     * see only the latest request's result. Exceptions from the repository become Result.failure
     * instead of propagating.
     */
    val dataListLiveData = Transformations.switchMap(requestParamLiveData) { param ->
        liveData() {
            val result = try {
                val result= repository.refreshCircleDetials(param)
                Result.success(result)
            } catch (e: Exception) {
                Result.failure<CircleDetials>(e)
            }
            emit(result)
        }
    }

    val requestJoinCircleLiveData = Transformations.switchMap(requestJoinCircleLiveData_) { param ->
        liveData() {
            val result = try {
                val result= repository.refreshJoinCircle(param)
                Result.success(result)
            } catch (e: Exception) {
                Result.failure<EmptyBean>(e)
            }
            emit(result)
        }
    }

    val requestsetLikeTopicLiveData = Transformations.switchMap(requestsetLikeTopicLiveData_) { param ->
        liveData() {
            val result = try {
                val result= repository.refreshCircleTopicLike(param)
                Result.success(result)
            } catch (e: Exception) {
                Result.failure<EmptyBean>(e)
            }
            emit(result)
        }
    }

    fun requestData() {
        val params = LinkedHashMap<String, Any>()
        params["page"] = page
        params["circle_id"] = circle_id
        // Assigning value must happen on the main thread, which is why the request methods are
        // meant to be called from the UI.
        requestParamLiveData.value = params
    }

    fun joinCircle() {
        val params = LinkedHashMap<String, Any>()
        params["circle_id"] = circle_id
        requestJoinCircleLiveData_.value = params
    }

    fun setLike() {
        val params = LinkedHashMap<String, Any>()
        params["topic_id"] = topic_id
        requestsetLikeTopicLiveData_.value = params
    }
}
