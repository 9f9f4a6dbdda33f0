package com.dratedor.oversea.comic.ui.user

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.common.comicDataStore
import B6.ApiViewModel
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.api.RetrofitClient
import app.comic.task.LoginUtils
import com.google.gson.Gson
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
            // The fresh user (its gold, VIP state) becomes the app's current user, then is emitted;
            // an answer that comes after its account was left (signed out, another signed in) is dropped.
            onSuccess = { user -> if (user.id == AppState.user?.id) p7.publishUser(this, user) }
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

    /** The names the screens call for refreshUser. */
    fun refresh() = refreshUser()
    fun refreshUserInfo() = refreshUser()
    fun getUserInfo() = refreshUser()

    /**
     * Signs in with what the provider answered (a Google id token, a Facebook access token): the
     * server's user becomes the current user, is stored, and the signed-in status is broadcast.
     */
    fun loginWithGoogle(code: String) = signIn { RetrofitClient.apiService.googleLogin(code).apiData() }
    fun loginGoogle(code: String) = loginWithGoogle(code)
    fun login(code: String) = loginWithGoogle(code)
    fun facebookLogin(token: String) = signIn { RetrofitClient.apiService.facebookLogin(token).apiData() }
    fun loginFacebook(token: String) = facebookLogin(token)
    fun loginWithToken(token: String) = facebookLogin(token)

    private fun signIn(request: suspend () -> User) = launchRequest(request, { user ->
        AppState.user = user
        AppState.userInfo.update(user)
        LoginUtils.saveValue(Gson().toJson(user), "s_app_user_info")
        userInfoMutable.emit(user)
        loginStatusMutable.emit(true)
    })

    /** Signs out on the server, then forgets the user here (fetchUserInfo). */
    fun logout() = launchRequest({ RetrofitClient.apiService.logout().apiData() }, { fetchUserInfo() })

    /** Deletes the account on the server with the reason given, then forgets the user here. */
    fun deleteAccount(reason: String) =
        launchRequest({ RetrofitClient.apiService.deleteAccount(reason).apiData() }, { fetchUserInfo() })

    /** The signed-in status under the name the reader collects. */
    val loginResult get() = loginStatus

    /** userInfo's source under the name the user helpers (p7) publish to. */
    val userUpdates get() = userInfoMutable

    /** The repository under the name the user helpers (p7) call. */
    val repository get() = userRepository

    /**
     * refreshEvents' source (the launcher goes on at each event; nothing else emits to it) under the
     * name p7.setLoading emits to.
     */
    val loadingState get() = refreshEventsMutable
}
