/*
 * Builds NewsViewModel instances for a ViewModelProvider, each one given the repository this
 * factory holds.
 */
package com.elritra.huamucloud.ui.fragment.home.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritra.huamucloud.logic.MainPageRepository

class NewsViewModelFactory(private val repository: MainPageRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: every call returns a new NewsViewModel, cast to T unchecked.
        return NewsViewModel(repository) as T
    }
}
