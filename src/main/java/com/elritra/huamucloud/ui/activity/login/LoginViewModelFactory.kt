/*
 * Makes LoginViewModel on the given MainPageRepository when a ViewModelProvider asks.
 */
package com.elritra.huamucloud.ui.activity.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritra.huamucloud.logic.MainPageRepository

class LoginViewModelFactory(private val repository: MainPageRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns LoginViewModel whatever modelClass is, through an unchecked cast.
        return LoginViewModel(repository) as T
    }
}
