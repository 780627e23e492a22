/*
 * Keeps the blacklist screen's page number and turns each page request into a repository call. The
 * result is published as a Result. Callers set page, then call requestData; the switchMap then
 * starts a new load for that parameter map.
 */
package com.elritra.huamucloud.ui.activity.blacklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.model.BlackListBean

class BlackListViewModel(repository: MainPageRepository) : ViewModel() {

	var page: Int = 1

	var dataList = arrayListOf<BlackListBean.BlackUser>()

	private var requestParamLiveData = MutableLiveData<Any>()

	fun requestData() {
		val map = mutableMapOf<String, Any>()
		map["page"] = page
		requestParamLiveData.value = map
	}

	/**
	 * A new map value replaces the previous source, so only the latest request's outcome reaches
	 * observers.
	 */
	val dataListLiveData: LiveData<Result<BlackListBean>> = Transformations.switchMap(requestParamLiveData) { map ->
		liveData {
			val result = try {
				Result.success(repository.requestBlackList(map))
			} catch (e: Exception) {
				// Any exception becomes a failure value, so observers get an answer instead of a
				// crash.
				Result.failure<BlackListBean>(e)
			}
			emit(result)
		}
	}

}
