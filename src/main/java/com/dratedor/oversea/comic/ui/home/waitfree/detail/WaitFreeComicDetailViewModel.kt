/*
 * Holds a comic's detail and chapter list as LiveData with public mutable sources, which
 * WaitFreeComicDetailActivity writes after its own launchRequest calls, and exposes eventFlow,
 * which the activity collects to refetch.
 */
package com.dratedor.oversea.comic.ui.home.waitfree.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import B6.ApiViewModel as BaseViewModel
import lf.WaitFreeDetailRepository
import zh.EventFlow
import zh.MutableEventFlow

class WaitFreeComicDetailViewModel(
    val repository: WaitFreeDetailRepository
) : BaseViewModel() {

    val mutableDetail = MutableLiveData<Any?>()
    val detail: LiveData<Any?> = mutableDetail

    val mutableChapters = MutableLiveData<List<String>?>()
    val chapters: LiveData<List<String>?> = mutableChapters

    /**
     * A MutableSharedFlow built with no arguments has no replay or buffer, so an emission with no
     * active collector is dropped.
     */
    private val eventChannel: MutableEventFlow = MutableSharedFlow()
    val eventFlow = EventFlow(eventChannel)

}
