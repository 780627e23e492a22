/*
 * Builds CommonViewModel from the ui.activity package, not this one, on the passed repository.
 */
package com.elritra.huamucloud.ui.activity.activityapply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.ui.activity.CommonViewModel

class CommonViewModelFactory(private val repository: MainPageRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked, and CommonViewModel always comes back.
        return CommonViewModel(repository) as T
    }
}
