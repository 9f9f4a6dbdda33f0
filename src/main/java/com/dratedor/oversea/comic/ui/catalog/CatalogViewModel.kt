/*
 * Holds the catalog's paging state and three LiveData streams, and starts content loads through
 * the shared request helper. loadCatalog resets page, builds a CatalogLoader from the four filter
 * ids, sends its result to DetailAppender and runs CatalogClearer on failure.
 */
package com.dratedor.oversea.comic.ui.catalog

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import I6.CatalogClearer as CatalogContentComplete
import I6.CatalogLoader
import I6.DetailAppender as CatalogContentSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import data.ComicRepository
import javax.inject.Inject

@HiltViewModel
class CatalogViewModel @Inject constructor(
    val repository: ComicRepository
) : ApiViewModel() {
    /**
     * Starts at 1, and loadCatalog resets it to 1.
     */
    @JvmField var page = 1
    /**
     * Fixed at 20 and exposed again through limit.
     */
    val pageSize = 20
    val mutableTagsState = MutableLiveData<Any>()
    /**
     * Each public state is the same object as its mutable twin, not a read-only view, so an
     * observer of tagsState also sees anything posted through mutableTagsState or listState.
     */
    val tagsState: MutableLiveData<Any> = mutableTagsState
    val mutableFilterState = MutableLiveData<Any>()
    val filterState: MutableLiveData<Any> = mutableFilterState
    @JvmField val mutableSearchState = MutableLiveData<Any>()
    val searchState: MutableLiveData<Any> = mutableSearchState

    // The names the catalog steps (I6) read: the first page's detail, the tag list, the paging.
    @JvmField val detailState = mutableFilterState
    @JvmField val listState = mutableTagsState
    /**
     * pageNumber and currentPage both read page at call time, so they always agree with it.
     */
    val pageNumber get() = page
    val currentPage get() = page
    val limit get() = pageSize
    val api get() = repository

    fun loadCatalog(
        switchingTypeId: Int,
        progressId: Int,
        payTypeId: Int,
        genreId: Int
    ) {
        // Reset before the request is issued, so every new filter combination begins at page 1.
        page = 1
        request(
            request = { CatalogLoader(
                this,
                switchingTypeId,
                progressId,
                payTypeId,
                genreId
            ).load() },
            onSuccess = CatalogContentSuccess(
                this,
                null
            ) as suspend (Any?) -> Unit,
            onError = { (CatalogContentComplete(
                this,
                null
            ) as suspend () -> Unit)() }
        )
    }
}
