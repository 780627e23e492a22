/*
 * Makes CircleViewModel on the passed MainPageRepository for a ViewModelProvider.
 */
package com.elritra.huamucloud.ui.fragment.circle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritra.huamucloud.logic.MainPageRepository

class CircleViewModelFactory(private val repository: MainPageRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always returns CircleViewModel; modelClass is never read.
        return CircleViewModel(repository) as T
    }
}
