package com.dratedor.oversea.comic.ui.home.shelf.history

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import data.ComicRepository
import historytask.RemoveHistoryRequest
import historytask.RemoveHistoryStart
import historytask.RemoveHistorySuccess
import X6.readHistoryQuery

class HistoryViewModel(
    val repository: ComicRepository
) : ApiViewModel() {

    private val _history = MutableLiveData<Any?>()
    val historyItems = _history

    /** Comics recommended under the history list. */
    val recommendLiveData = MutableLiveData<Any?>()

    private val _removed = MutableLiveData<Int>()
    val removed = _removed

    private val _clearStatus = MutableLiveData<Any?>()
    val clearStatusLiveData = _clearStatus

    /**
     * Launches the remove request for one history id; its start and success tasks receive this
     * view model, as the request does.
     */
    fun remove(id: String) {
        launchRequest(
            RemoveHistoryRequest(this, id, null),
            RemoveHistorySuccess(this, null),
            onStart = RemoveHistoryStart(this, null)
        )
    }

    /** Reads the reading history stored under [id] (the user's id, or the device id for guests). */
    fun loadHistory(id: String) {
        launchRequest({ readHistoryQuery(this, id) }, { _history.value = it })
    }
}
