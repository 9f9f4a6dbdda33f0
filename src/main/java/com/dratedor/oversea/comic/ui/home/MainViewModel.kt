package com.dratedor.oversea.comic.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import M6.AppApiRepository

@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: AppApiRepository
) : ApiViewModel() {


    // === LiveData ===
    private val _banner = MutableLiveData<Any>()
    /**
     * Each public LiveData exposes its private mutable holder read-only, so only this view model
     * can post values.
     */
    val banner: LiveData<Any> = _banner

    private val _notice = MutableLiveData<Any>()
    val notice: LiveData<Any> = _notice

    private val _rankListAlias = MutableLiveData<Any>()
    val rankListAlias: LiveData<Any> = _rankListAlias
}
