package com.dratedor.oversea.comic.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import state.StateLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import searchdata.SearchRepository
import j7.NoOpSuspendAction
import j7.ResetCatalogDetailAction as SearchErrorAction
import j7.SearchHistorySaver
import searchtasks.SearchKeywordAction
import searchtasks.SearchResultAction

@HiltViewModel
class SearchViewModel @Inject constructor(val repository: SearchRepository) : ApiViewModel() {

    /**
     * page starts at 1 and is reset to 1 for each new keyword. pageSize stays fixed at 20.
     */
    @JvmField var pageCount = 1
    val pageSize = 20
    var keyword: String = ""

    /** pageCount, as the Kotlin steps name it. */
    var page: Int
        get() = pageCount
        set(value) { pageCount = value }

    /**
     * Catalogs, results, history and guess-like lists are nullable, so their observers must accept
     * null. hotWords is declared non-null.
     */
    // The streams under the names the j7 steps write them by; SearchActivity.observeData pairs each
    // with its SearchActivityCallback kind: hotWords 0 (first result page), results 1 (next result
    // page), history 2 (recommended list), catalogs 3 (search history), guessLike 4 (catalogs).
    @JvmField val mutableRecommend = StateLiveData<List<*>?>()
    val catalogs: LiveData<List<*>?> = mutableRecommend

    @JvmField val mutableHotWords = StateLiveData<CatalogDetail>()
    val hotWords: LiveData<CatalogDetail> = mutableHotWords

    @JvmField val mutableCatalog = StateLiveData<CatalogDetail>()
    val results: LiveData<CatalogDetail> = mutableCatalog

    @JvmField val mutableHistory = StateLiveData<List<*>?>()
    val history: LiveData<List<*>?> = mutableHistory

    @JvmField val mutableResults = StateLiveData<List<*>?>()
    val guessLike: LiveData<List<*>?> = mutableResults

    val statusData = MutableLiveData<Any>()
    val status: LiveData<Any> = statusData

    /**
     * keyword and page are updated before the request is launched, so its handlers read the new
     * word and page 1. The keyword is also passed to SearchKeywordAction directly.
     */
    fun search(keyword: String) {
        this.keyword = keyword
        page = 1
        launchRequest(
            request = SearchKeywordAction(this, keyword, null),
            onSuccess = SearchResultAction(this, null),
            onError = SearchErrorAction(this, null)
        )
    }

    /**
     * Runs without a loading indicator. Only a success action is given, and no error handler is
     * passed.
     */
    fun saveHistory(list: ArrayList<String>) {
        launchRequest(
            request = { SearchHistorySaver(list).save() },
            onSuccess = NoOpSuspendAction(2, null) as suspend (Unit) -> Unit,
            showLoading = false
        )
    }
}
