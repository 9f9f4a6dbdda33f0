package com.dratedor.oversea.comic.ui.user

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.common.comicDataStore
import B6.ApiViewModel
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.model.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import p2.UserRepository
import state.AppState

class UserViewModel(val userRepository: UserRepository) : ApiViewModel() {
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted while nothing collects is lost.
     */
    val loginStatusMutable: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loginStatus: SharedFlow<Boolean> = loginStatusMutable

    val userInfoMutable: MutableSharedFlow<User> = MutableSharedFlow()
    val userInfo: SharedFlow<User> = userInfoMutable

    val refreshEventsMutable: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val refreshEventsFlow: SharedFlow<Boolean> = refreshEventsMutable

    val subscribeInfoEvents: MutableSharedFlow<SubscribeInfo> = MutableSharedFlow()
    val subscribeInfo: SharedFlow<SubscribeInfo> = subscribeInfoEvents

    fun refreshUser() {
        launchRequest(
            { userRepository.refreshUser() },
            onError = { },
            onSuccess = { user -> userInfoMutable.emit(user) }
        )
    }

    fun loadSubscribeInfo(token: String) {
        launchRequest(
            { subscribeInfoEvents.emit(userRepository.getSubscribeInfo(token)) },
            { }
        )
    }

    fun loadUserInfo(token: String) {
        launchRequest(
            { userInfoMutable.emit(userRepository.getUserInfo(token)) },
            { }
        )
    }

    /**
     * Clears the in-memory user first, then the stored entry, and broadcasts the signed-out status
     * last, so a receiver that reads AppState already sees no user.
     */
    suspend fun fetchUserInfo() {
        AppState.user = null
        AppState.userInfo.update(null)
        val app = App.instance
        // Clears the stored user info entry
        app.comicDataStore.edit { preferences ->
            preferences[stringPreferencesKey("s_app_user_info")] = ""
        }
        loginStatusMutable.emit(false)
    }
}
