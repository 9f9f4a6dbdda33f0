package com.dratedor.oversea.comic.ui.home.shelf.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import collect.CollectClearFailure
import collect.CollectClearHandler
import collect.CollectPageFailure
import collect.CollectPageLoader
import repository.CollectRepository
import com.dratedor.oversea.comic.model.CatalogDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CollectViewModel @Inject constructor(val repository: CollectRepository) : ApiViewModel() {
    /**
     * 分页加载
     */
    var page = 1
    private val pageSize = 30
    val limit get() = pageSize

    /** The first page of my comics (null after a failed load). */
    @JvmField val detailState = MutableLiveData<CatalogDetail?>()
    val collectList: LiveData<CatalogDetail?> = detailState

    private val _items = MutableLiveData<Any>()
    val items: LiveData<Any> = _items

    /** The next pages of my comics, appended by load-more. */
    val refreshList = MutableLiveData<CatalogDetail?>()

    private val _removeState = MutableLiveData<Any?>()
    val deleteResult: LiveData<Any?> = _removeState

    private val _editState = MutableLiveData<Boolean>()
    /**
     * Exposed as MutableLiveData, so callers outside the view model can also set the edit state.
     */
    @JvmField
    val editState: MutableLiveData<Boolean> = _editState

    @JvmField val syncState = MutableLiveData<Any?>()
    val moreList: LiveData<Any?> = syncState

    @JvmField val detailSnapshot = MutableLiveData<CatalogDetail?>()
    @JvmField var pendingCount = 0

    /** Reloads my comics from the first page. */
    fun refresh() = loadPage(pageSize)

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

    /** Tells the shelf the checked comics were removed, so it reloads (deleteResult). */
    fun onRemoved() {
        _removeState.value = true
    }
}
