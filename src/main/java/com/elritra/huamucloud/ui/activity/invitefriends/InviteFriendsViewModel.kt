/*
 * Exposes three request/result streams for invited friends: the invitation list, the share picture
 * and a search. Each pairs a private MutableLiveData trigger with a switchMap whose liveData block
 * calls the repository and emits a Result, turning any Exception into a failure. Callers set page
 * or keywords, call the matching request method, then observe the public LiveData.
 */
package com.elritra.huamucloud.ui.activity.invitefriends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.InviteFriendsBean
import com.elritra.huamucloud.logic.model.SearchList

class InviteFriendsViewModel (repository: MainPageRepository) : ViewModel(
){
    var dataList = ArrayList<InviteFriendsBean.InvitationData>()
    var page = 1
    var cid = ""
    var id = ""
    var keywords = ""

    private var requestParamLiveData = MutableLiveData<Any>()
    /**
     * switchMap drops the earlier inner liveData whenever new params arrive, so observers only get
     * the result for the most recent request.
     */
    val dataListLiveData = Transformations.switchMap(requestParamLiveData){
        liveData <Result<InviteFriendsBean>>{
            val result = try {
                Result.success(repository.refreshMyInviteFriends(it))
            } catch (e:Exception){
                Result.failure(e)
            }
            emit(result)
        }
    }

    /**
     * Only page is sent; cid, id and keywords are not included in this request.
     */
    fun requestData(){
        val params = mutableMapOf<String,Any>()
        params["page"] = page
        requestParamLiveData.value = params
    }

    private var requestSharePicLiveData_ = MutableLiveData<Any>()
    val requestSharePicLiveData = Transformations.switchMap(requestSharePicLiveData_){
        liveData <Result<InviteFriendsBean>> {
            val result = try {
                Result.success(repository.refreshMyInviteFriendsPic())
            } catch (e:Exception){
                Result.failure(e)
            }
            emit(result)
        }
    }

    fun requestSharePicData(){
        // The empty string only fires the trigger; the repository call ignores the value.
        var params = ""
        requestSharePicLiveData_.value = params
    }

    private var requestSearchLiveData_ = MutableLiveData<Any>()
    val requestSearchLiveData = Transformations.switchMap(requestSearchLiveData_){
        liveData <Result<SearchList>>{
            val result = try {
                Result.success(repository.refreshSearch(it))
            } catch (e:Exception){
                Result.failure(e)
            }
            emit(result)
        }
    }
    /**
     * Reads page and keywords at call time, so set both before calling.
     */
    fun requestSearchData(){
        val params = mutableMapOf<String,Any>()
        params["page"] = page
        params["keywords"] = keywords
        requestSearchLiveData_.value = params
    }
}
