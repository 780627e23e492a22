/*
 * Holds the state of a circle list screen and turns parameter maps into repository calls whose
 * results come back as LiveData. Each action (requestData, setLike, report) builds a map from the
 * shared fields page or topic_id and posts it to a trigger MutableLiveData.
 * Transformations.switchMap reacts by starting a liveData coroutine that calls the repository and
 * emits either success or the caught exception as failure. Set page or topic_id before calling the
 * matching action, because the maps read those fields at call time.
 */
package com.elritra.huamucloud.ui.fragment.circle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.EmptyBean
import com.elritra.huamucloud.logic.model.MyCircleList

class CircleViewModel(repository: MainPageRepository) : ViewModel() {


    var page: Int = 1

    var dataList: MutableList<MyCircleList.CircleTopic> = mutableListOf()

    var topic_id:String = ""

    var datahorizontal: MutableList<MyCircleList.Circle> = mutableListOf()

    private var articleLiveData_ = MutableLiveData<Any>()
    /**
     * switchMap drops the previous request's source when a new map is posted, so observers only
     * receive the result for the latest page map.
     */
    private val dataListLiveData : LiveData<Result<MyCircleList>> = Transformations.switchMap(articleLiveData_){
        liveData {
            val result = try {
                Result.success(repository.refreshCircle(it as MutableMap<String, Any>))
            } catch (e : Exception){
                Result.failure<MyCircleList>(e)
            }
            emit(result)
        }
    }


    var requestsetLikeTopicLiveData_ = MutableLiveData<Any>()

    val requestsetLikeTopicLiveData: LiveData<Result<EmptyBean>> = Transformations.switchMap(requestsetLikeTopicLiveData_){
        liveData {
            val result = try {
                Result.success(repository.refreshCircleTopicLike(it as MutableMap<String, String>))
            } catch (e : Exception){
                Result.failure<EmptyBean>(e)
            }
            emit(result)
        }
    }


    var requestAddReportLiveData_ = MutableLiveData<Any>()

    val requestAddReportLiveData: LiveData<Result<EmptyBean>> = Transformations.switchMap(requestAddReportLiveData_){
        liveData {
            val result = try {
                Result.success(repository.requestAddReport(it as MutableMap<String, String>))
            } catch (e : Exception){
                Result.failure<EmptyBean>(e)
            }
            emit(result)
        }
    }

    fun requestData(){
        val map = mutableMapOf<String,Any>()
        // The current page value is copied in, so if the caller sets page to 2 first, {"page": 2}
        // is posted.
        map["page"]=page
        articleLiveData_.value = map
    }


    fun setLike(){
        val map = mutableMapOf<String,String>()
        map["topic_id"] = topic_id
        requestsetLikeTopicLiveData_.value = map
    }


    fun report(type_id: String){
        val map = mutableMapOf<String,String>()
        // The topic_id field is shared with setLike, so both calls act on whichever topic was last
        // assigned.
        map["topic_id"] = topic_id
        map["type_id"] = type_id
        requestAddReportLiveData_.value = map
    }

    fun getDataListLiveData(): LiveData<Result<MyCircleList>> {
        return dataListLiveData
    }
}
