/*
 * Builds DynamicViewModel instances for a ViewModelProvider, each sharing the repository passed to
 * this factory.
 */
package com.elritra.huamucloud.ui.fragment.home.dynamic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritra.huamucloud.logic.MainPageRepository

class DynamicViewModelFactory(private val repository: MainPageRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass asks for, a DynamicViewModel is returned; the cast to T goes
        // unchecked.
        return DynamicViewModel(repository) as T
    }
}
