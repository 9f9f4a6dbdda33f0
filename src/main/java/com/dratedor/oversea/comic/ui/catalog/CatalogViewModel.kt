package com.dratedor.oversea.comic.ui.catalog

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import catalog.CatalogContentComplete
import catalog.CatalogContentRequest
import catalog.CatalogContentSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import data.ComicRepository
import javax.inject.Inject

@HiltViewModel
class CatalogViewModel @Inject constructor(
    val repository: ComicRepository
) : ApiViewModel() {
    /**
     * Starts at 1, and loadContent resets it to 1.
     */
    var page = 1
    val pageSize = 20
    val mutableTagsState = MutableLiveData<Any>()
    /**
     * Same object as mutableTagsState; filterState and searchState likewise share their mutable
     * fields.
     */
    val tagsState: MutableLiveData<Any> = mutableTagsState
    val mutableFilterState = MutableLiveData<Any>()
    val filterState: MutableLiveData<Any> = mutableFilterState
    val mutableSearchState = MutableLiveData<Any>()
    val searchState: MutableLiveData<Any> = mutableSearchState

    fun loadContent(
        switchingTypeId: Int,
        progressId: Int,
        payTypeId: Int,
        genreId: Int
    ) {
        // Reset before the request so a new filter combination always starts from the first page
        // instead of continuing earlier paging.
        page = 1
        request(
            block = CatalogContentRequest(
                this,
                switchingTypeId,
                progressId,
                payTypeId,
                genreId,
                null
            ),
            success = CatalogContentSuccess(
                this,
                null
            ),
            complete = CatalogContentComplete(
                this,
                null
            )
        )
    }
}
