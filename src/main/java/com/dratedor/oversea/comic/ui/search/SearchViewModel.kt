package com.dratedor.oversea.comic.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import com.dratedor.oversea.comic.model.Catalog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import searchdata.SearchRepository
import j7.NoOpSuspendAction
import searchtasks.SearchErrorAction
import j7.SearchHistorySaver
import searchtasks.SearchKeywordAction
import searchtasks.SearchResultAction

@HiltViewModel
class SearchViewModel @Inject constructor(val repository: SearchRepository) : ApiViewModel() {

    /**
     * page starts at 1 and is reset to 1 for each new keyword. pageSize stays fixed at 20.
     */
    var page = 1
    val pageSize = 20
    var keyword: String = ""

    /**
     * Catalogs, results, history and guess-like lists are nullable, so their observers must accept
     * null. hotWords is declared non-null.
     */
    val catalogsData = MutableLiveData<ArrayList<Catalog>?>()
    val catalogs: LiveData<ArrayList<Catalog>?> = catalogsData

    val hotWordsData = MutableLiveData<ArrayList<String>>()
    val hotWords: LiveData<ArrayList<String>> = hotWordsData

    val resultsData = MutableLiveData<ArrayList<Any>?>()
    val results: LiveData<ArrayList<Any>?> = resultsData

    val historyData = MutableLiveData<ArrayList<String>?>()
    val history: LiveData<ArrayList<String>?> = historyData

    val guessLikeData = MutableLiveData<ArrayList<String>?>()
    val guessLike: LiveData<ArrayList<String>?> = guessLikeData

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
