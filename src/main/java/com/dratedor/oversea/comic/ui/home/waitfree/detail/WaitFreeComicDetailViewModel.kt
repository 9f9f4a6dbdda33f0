package com.dratedor.oversea.comic.ui.home.waitfree.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.measurement.w1_2
import je.BaseViewModel
import lf.WaitFreeDetailRepository
import zh.EventFlow
import zh.MutableEventFlow

class WaitFreeComicDetailViewModel(
    val repository: WaitFreeDetailRepository
) : BaseViewModel() {

    /**
     * Public because the activity writes request results into it directly.
     */
    val mutableDetail = MutableLiveData<Any?>()
    val detail: LiveData<Any?> = mutableDetail

    val mutableChapters = MutableLiveData<List<String>?>()
    val chapters: LiveData<List<String>?> = mutableChapters

    private val eventChannel: MutableEventFlow = w1_2.liyuu(0, null, 7)
    /**
     * The activity collects this flow and refetches chapters on each event.
     */
    val eventFlow = EventFlow(eventChannel)

}
