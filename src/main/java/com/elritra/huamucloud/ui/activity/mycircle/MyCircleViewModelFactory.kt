/*
 * Creates MyCircleViewModel with the shared repository for a ViewModelProvider.
 */
package com.elritra.huamucloud.ui.activity.mycircle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritra.huamucloud.logic.MainPageRepository

class MyCircleViewModelFactory(private val repository: MainPageRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read, and only MyCircleViewModel is ever produced.
        return MyCircleViewModel(repository) as T
    }
}
