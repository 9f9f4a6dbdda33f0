/*
 * Holds home-screen state in LiveData. Banner, notice and rank data sit in private MutableLiveData
 * fields that are exposed as read-only LiveData, so only this class can change them. The three
 * dialog states are public MutableLiveData, so any caller can set or clear them. loadNextDayGold
 * runs one request through launchRequest, with separate success and failure coroutines and no
 * loading indicator.
 */
package com.dratedor.oversea.comic.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import M6.AppApiRepository
import request.launchRequest

@HiltViewModel
class MainViewModel @Inject constructor(
    val repository: AppApiRepository
) : ApiViewModel() {


    // === LiveData ===
    private val _banner = MutableLiveData<Any>()
    val banner: LiveData<Any> = _banner

    private val _notice = MutableLiveData<Any>()
    val notice: LiveData<Any> = _notice

    private val _rankListAlias = MutableLiveData<Any>()
    val rankListAlias: LiveData<Any> = _rankListAlias

    /** The home screen's dialogs: the exit retention offer, a new release, the next-day gold reward. */
    @JvmField val exitRetentionState = MutableLiveData<com.dratedor.oversea.comic.model.ExitRetention?>()
    @JvmField val releaseVersionState = MutableLiveData<com.dratedor.oversea.comic.model.ReleaseVersion?>()
    @JvmField val nextDayGoldState = MutableLiveData<com.dratedor.oversea.comic.model.NextDayGold?>()

    /** Asks for the next-day gold reward; a failure clears it. */
    fun loadNextDayGold() = launchRequest(
        suspend { M6.MainViewModelCoroutine(this@MainViewModel) },
        M6.NextDayGoldCoroutine(this, null),
        onFailure = M6.NextDayGoldErrorCoroutine(this, null),
        showLoading = false
    )
}
