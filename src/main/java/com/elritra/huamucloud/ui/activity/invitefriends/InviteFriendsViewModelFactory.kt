/*
 * Supplies InviteFriendsViewModel, built around the passed repository, to ViewModelProvider.
 */
package com.elritra.huamucloud.ui.activity.invitefriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritra.huamucloud.logic.MainPageRepository

class InviteFriendsViewModelFactory(private val repository: MainPageRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call makes a new instance, and the requested class is never checked.
        return InviteFriendsViewModel(repository) as T
    }
}
