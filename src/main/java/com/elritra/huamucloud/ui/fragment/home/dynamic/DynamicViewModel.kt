/*
 * Turns two trigger calls into repository requests: article() and setLike() each post a parameter
 * map into a private MutableLiveData, and a switchMap on that trigger starts a coroutine liveData
 * that calls the repository and emits a Result. Observers should attach to the exposed LiveData,
 * since a new map switches away from the previous request's source.
 */
package com.elritra.huamucloud.ui.fragment.home.dynamic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.CircleListBean
import com.elritra.huamucloud.logic.model.EmptyBean
import com.elritra.huamucloud.logic.model.HomeCircleList

class DynamicViewModel(repository: MainPageRepository) : ViewModel() {
    /**
     * Copied into the request map when setLike() runs, so assign it before that call.
     */
    var topic_id: String = ""

    var dataList: MutableList<CircleListBean> = ArrayList()

    private var articleLiveData_ = MutableLiveData<Any>()
    //fire方法
    fun article() {
        val map = mutableMapOf<String, Any>()
        // Always asks for page 1; no paging state is kept here.
        map["page"] = 1
        map["type"] = 2
        articleLiveData_.value = map
    }
    /**
     * 收藏或者取消收藏话题
     */
    var requestsetLikeTopicLiveData_=MutableLiveData<Any>()
    fun setLike (){
        val map = mutableMapOf<String, Any>()
        map["topic_id"] = topic_id
        requestsetLikeTopicLiveData_.value=map
    }

    //开启异步请求,获取热门话题
    val dataListLiveData: LiveData<Result<HomeCircleList>> = Transformations.switchMap(articleLiveData_) { map ->
        liveData{
            //挂起协程
            val result = try {
                Result.success(repository.refreshHotCircle(map))
            }catch (e: Exception){
                Result.failure<HomeCircleList>(e)
            }
            emit(result)
        }
    }
    //开启异步请求,收藏话题
    val requestsetLikeTopicLiveData: LiveData<Result<EmptyBean>> = Transformations.switchMap(requestsetLikeTopicLiveData_) { map ->
        liveData{
            //挂起协程
            val result = try {
                Result.success(repository.refreshCircleTopicLike(map))
            }catch (e: Exception){
                Result.failure<EmptyBean>(e)
            }
            emit(result)
        }
    }


}
