package com.dratedor.oversea.comic.ui.home.shelf.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import collect.CollectClearFailure
import collect.CollectClearHandler
import collect.CollectPageFailure
import collect.CollectPageLoader
import collectrepo.CollectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CollectViewModel @Inject constructor(private val repository: CollectRepository) : ApiViewModel() {
    /**
     * 分页加载
     */
    private var page = 1
    private val pageSize = 30

    private val _items = MutableLiveData<Any>()
    val items: LiveData<Any> = _items

    private val _removeState = MutableLiveData<Any?>()
    val removeStateAlias: LiveData<Any?> = _removeState

    private val _editState = MutableLiveData<Boolean>()
    /**
     * Exposed as MutableLiveData, so callers outside the view model can also set the edit state.
     */
    val editState: MutableLiveData<Boolean> = _editState

    private val _syncState = MutableLiveData<Boolean>()
    val syncStateAlias: LiveData<Boolean> = _syncState

    fun loadPage(loadPage: Int) {
        // page is reset to 1 on every call, whatever loadPage holds; the argument itself goes to
        // the loader unchanged.
        page = 1
        launch(
            CollectPageLoader(this, loadPage, null), CollectPageFailure(this, null),
            catchError = CollectClearHandler(this, null), onFinish = CollectClearFailure(this, null)
        )
    }

    companion object{
        @JvmStatic
        fun refreshFirstPage(model: CollectViewModel){
            // Passes 30, the same value as pageSize, as the loadPage argument.
            model.loadPage(30)
        }
    }
}
