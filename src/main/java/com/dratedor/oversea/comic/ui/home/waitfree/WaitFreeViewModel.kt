/*
 * Exposes the wait-free comics from WaitFreeRepository as read-only LiveData, whose private
 * mutable source only loadData writes.
 */
package com.dratedor.oversea.comic.ui.home.waitfree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import h5.WaitFreeRepository
import je.BaseViewModel

class WaitFreeViewModel(
    private val repository: WaitFreeRepository
) : BaseViewModel() {

    private val mutableComics = MutableLiveData<Any?>()
    val comics: LiveData<Any?> = mutableComics

    fun loadData() {
        // Both onStart and onError write null, so a null value alone does not show which of the
        // two ran.
        launchRequest(
            { repository.getWaitFreeComics() },
            { mutableComics.value = it },
            onStart = { mutableComics.value = null },
            onError = { mutableComics.value = null }
        )
    }

}
