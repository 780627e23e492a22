/*
 * Holds the request parameters for a circle topic screen and turns each request into a repository
 * call whose outcome observers receive as a Result. Callers set the public fields such as
 * topic_id, content, comment_id or page, then call a request method. That method builds a map from
 * the current field values and sets it on one of four private trigger LiveData.
 * Transformations.switchMap maps each trigger to a liveData coroutine that calls the repository
 * and emits success or failure. The request methods use the value setter, so they must run on the
 * main thread.
 */
package com.elritra.huamucloud.ui.activity.circletopicdetials

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.CircleTopicDetials
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.EmptyBean

import java.util.ArrayList

/**
 * repository is not kept as a property; only the switchMap lambdas below capture and use it.
 */
class CircleTopicDetialsViewModel(repository: MainPageRepository) : ViewModel() {

    private val requestParamLiveData = MutableLiveData<Any>()
    /**
     * No method in this class reads or writes this list.
     */
    var dataList: MutableList<CircleTopicDetials.TopicComment> = ArrayList()


    /**
     * 圈子话题相关
     */
    var topic_id: String = ""
    var content: String = ""
    var type = "1"
    var comment_id: String = ""
    var reply_comment_user_id: String = ""
    /**
     * Neither requestData nor onLoadMore changes page, so a caller must advance it before
     * onLoadMore to fetch a different page.
     */
    var page = 1
    /**
     * Page number for the comment detail request, sent under the key "page".
     */
    var commentpage = 1
    private var topicLikeLiveData_ = MutableLiveData<Any>()
    private var topicCommentLiveData_ = MutableLiveData<Any>()
    private var topicCommentDetialsLiveData_ = MutableLiveData<Any>()

    /**
     * Topic details for the latest request parameters, wrapped in a Result
     */
    val dataListLiveData: LiveData<Result<CircleTopicDetials>> = Transformations.switchMap(requestParamLiveData) { map ->
        liveData {
            val data = try {
                // The cast is unchecked; if the trigger held something other than a map, the
                // ClassCastException would be caught below and emitted as a failure.
                Result.success(repository.refreshCircleTopicDetials(map as MutableMap<String, Any>))
            } catch (e: Exception) {
                Result.failure<CircleTopicDetials>(e)
            }
            emit(data)
        }
    }
    val topicLikeLiveData: LiveData<Result<EmptyBean>> = Transformations.switchMap(topicLikeLiveData_) { map ->
        liveData {
            val data = try {
                Result.success(repository.refreshCircleTopicLike(map as MutableMap<String, Any>))
            } catch (e: Exception) {
                Result.failure<EmptyBean>(e)
            }
            emit(data)
        }
    }
    val topicCommentLiveData: LiveData<Result<CommonBean>> = Transformations.switchMap(topicCommentLiveData_) { map ->
        liveData {
            val data = try {
                Result.success(repository.refreshCircleTopicComment(map as MutableMap<String, Any>))
            } catch (e: Exception) {
                Result.failure<CommonBean>(e)
            }
            emit(data)
        }
    }
   val topicCommentDetialsLiveData:  LiveData<Result<CircleTopicDetials>> = Transformations.switchMap(topicCommentDetialsLiveData_) { map ->
        liveData {
            val data = try {
                Result.success(repository.refreshCircleTopicCommentDetials(map as MutableMap<String, Any>))
            } catch (e: Exception) {
                Result.failure<CircleTopicDetials>(e)
            }
            emit(data)
        }
    }

    fun requestData() {
        val map = mutableMapOf<String, Any>()
        map["topic_id"] = topic_id
        map["page"] = page
        requestParamLiveData.value = map
    }

    /**
     * Builds the same map as requestData; for example, with page set to 2 it sends topic_id and
     * page=2.
     */
    fun onLoadMore() {
        val map = mutableMapOf<String, Any>()
        map["topic_id"] = topic_id
        map["page"] = page
        requestParamLiveData.value = map
    }

    fun topicLike() {
        val map = mutableMapOf<String, Any>()
        map["topic_id"] = topic_id
        topicLikeLiveData_.value = map
    }

    /**
     * All five keys are always sent, so an unset comment_id or reply_comment_user_id goes out as
     * an empty string.
     */
    fun topicComment() {
        val map = mutableMapOf<String, Any>()
        map["topic_id"] = topic_id
        map["content"] = content
        map["type"] = type
        map["comment_id"] = comment_id
        map["reply_comment_user_id"] = reply_comment_user_id
        topicCommentLiveData_.value = map
    }
 /**
  * Only comment_id and commentpage are sent; topic_id is not part of this request.
  */
 fun topicCommentDetials() {
        val map = mutableMapOf<String, Any>()
        map["comment_id"] = comment_id
        map["page"] = commentpage
     topicCommentDetialsLiveData_.value = map
    }

}
