package com.dratedor.oversea.comic.ui.setting.account

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import repository.CollectRepository
import javax.inject.Inject

@HiltViewModel
class AccountSecurityViewModel @Inject constructor(private val repository: CollectRepository) : ApiViewModel() {
    // 數據計數
    private val _dataCount = MutableLiveData<Int>()
    val dataCount = _dataCount

    /**
     * There is no replay, so an event emitted while nothing is collecting is lost.
     */
    private val _event = MutableSharedFlow<String>()
    val event = _event.asSharedFlow()

    /** Turned on (true) by enableSecurityToggle / enableSecurityToggleOnce. */
    val securityToggle = MutableSharedFlow<Boolean>()

    /** The account's bound sign-ins as the last request answered (null before any answer). */
    @JvmField val accountBindInfo = kotlinx.coroutines.flow.MutableStateFlow<com.dratedor.oversea.comic.model.AccountBindInfo?>(null)

    /** The account's bound sign-ins, as the server answers (the request of the bind-info load). */
    suspend fun loadBindInfo(): com.dratedor.oversea.comic.model.AccountBindInfo? = repository.getBindInfo()

    /** The repository under the name the l7 steps use (l7.collectAll). */
    val vanish: CollectRepository get() = repository
}
