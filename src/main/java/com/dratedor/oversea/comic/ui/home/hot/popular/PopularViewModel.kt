package com.dratedor.oversea.comic.ui.home.hot.popular

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import popular.CatalogListFailure
import popular.CatalogListLoader
import O6.CatalogSectionLoader
import popular.HomeListFailure
import popular.HomeListLoader
import popular.HotSectionFailure
import popular.HotSectionLoader
import popular.MoreListFailure
import popular.MoreListLoader
import popular.MoreSectionFailure
import popular.MoreSectionLoader
import O6.PopularHomeLoader
import O6.PopularListUpdate
import popular.RankListFailure
import popular.RankListLoader
import popular.RankSectionFailure
import O6.RankSectionLoader
import popular.TokenCache
import popularrepo.PopularRepository
import O6.PopularEmptyHandler
import O6.PopularHistoryUpdate
import O6.ReadHistoryLoader
import com.dratedor.oversea.comic.model.PopularType
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import state.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class PopularViewModel @Inject constructor(val repository: PopularRepository) :
    ApiViewModel() {


    val startPage = 2

    val tags = ArrayList<Any>()
    private val _rank = MutableLiveData<Any>()
    val rank: LiveData<Any> = _rank

    private val _risingList = MutableLiveData<Any>()
    val risingListAlias: LiveData<Any> = _risingList

    private val _newList = MutableLiveData<Any>()
    val newListAlias: LiveData<Any> = _newList

    private val _hotTagList = MutableLiveData<Any>()
    val hotTagListAlias: LiveData<Any> = _hotTagList

    private val _catalog = MutableLiveData<Any>()
    val catalog: LiveData<Any> = _catalog

    /**
     * Home loading runs with showLoading = false, so no loading indicator appears, unlike the
     * other launches here which keep the default.
     */
    fun loadFinished() {
        launch(
            PopularHomeLoader(this, null), TokenCache(this, null),
            catchError = HomeListLoader(this, null), onFinish = HomeListFailure(this, null), showLoading = false
        )
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Uses the default showLoading, so paging shows the indicator that the first load
        // suppresses.
        launch(
            MoreSectionLoader(this, null), MoreSectionFailure(this, null),
            catchError = MoreListLoader(this, null), onFinish = MoreListFailure(this, null)
        )
    }

    companion object {
        @JvmStatic
        fun loadRankSections(model: PopularViewModel) {
            model.launch(
                RankSectionLoader(model, null), RankSectionFailure(model, null),
                catchError = RankListLoader(model, null), onFinish = RankListFailure(model, null)
            )
        }

        @JvmStatic
        fun loadHotSections(model: PopularViewModel) {
            // Hot sections pass no catchError or onFinish, so launch's own defaults apply to them.
            model.launch(HotSectionLoader(model, null), HotSectionFailure(model, null))
        }

        @JvmStatic
        fun loadCatalogSections(model: PopularViewModel) {
            model.launch(
                CatalogSectionLoader(model, null), PopularListUpdate(model, null) as suspend (List<TypeCatalog>) -> Unit,
                catchError = CatalogListLoader(model, null), onFinish = CatalogListFailure(model, null)
            )
        }

        /** The catalog block is stored: it goes to the page as the last block of the home list. */
        @JvmStatic
        fun onPopularListChanged(model: PopularViewModel) {
            model._risingList.value = model.popularList.value
        }

        /** After a load-more request: more pages remain only while the last page came back full. */
        @JvmStatic
        fun updatePageState(model: PopularViewModel) {
            model.hasMore = model.lastPageSize >= PAGE_SIZE
        }

        /** Comics per load-more page. */
        const val PAGE_SIZE = 10
    }

    /** The platform id of the home page in the recommend request. */
    val params = 1

    /** Every hot section of the last home page; the first three are home sections, the rest centre sections. */
    val hotTypes = ArrayList<Any>()

    /** The home list (banner, buttons, first hot sections); null when the last load failed. */
    val recommendList = MutableLiveData<List<Any>?>()

    /** The ranking block, appended to the home list. */
    val rankList: LiveData<Any> get() = rank

    /** The catalog block, kept before onPopularListChanged hands it to the page. */
    @JvmField val popularList = StateLiveData<Any?>()

    /** The reading-history row (one TypeHistory); null when there is no history. */
    @JvmField val historyList = StateLiveData<Any?>()

    /** The history row under the name the home page observes it by. */
    val couponInfo: LiveData<Any?> get() = historyList

    /** The page a load-more request is fetching; null when none runs. */
    @JvmField val loadState = StateLiveData<Any?>()

    /** The next page loadMore fetches, how many comics the last one had, and whether more remain. */
    var page = startPage
    var lastPageSize = 0
    var hasMore = true
    var loadingMore = false

    /** Ends a load-more request, so the next one may start. */
    fun finishLoading() {
        loadingMore = false
    }

    /** Appends a load-more page to the ones loaded before. */
    fun addMorePage(list: List<Any>) {
        lastPageSize = list.size
        if (list.isNotEmpty()) page++
        tags.addAll(list)
        _newList.value = list
    }

    /** The home page again, when the signed-in user changes. */
    fun loadData() = loadFinished()

    /** The hot sections after the first three, as centre-image sections. */
    fun hotSections(): List<TypeVerticalCenter> = hotTypes.drop(3).map {
        val type = it as PopularType
        TypeVerticalCenter(type.id, type.title, type.list)
    }

    /** A loaded home list replaces the page; its reading-history row is loaded into it next. */
    fun setHomeList(list: List<Any>?) {
        recommendList.value = list
        if (list != null) refreshRecommend()
    }

    fun setRankBlock(list: List<Any>?) {
        _rank.value = list
    }

    fun setHotBlock(list: List<Any>?) {
        _hotTagList.value = list
    }

    /** Reloads the reading-history row (after reading, deleting history or a user change). */
    fun refreshRecommend() {
        // Room refuses queries on the main thread, so the history is read on the IO dispatcher.
        launch({ withContext(Dispatchers.IO) { ReadHistoryLoader(this@PopularViewModel)() } }, { list: List<*>? ->
            if (list == null) (PopularEmptyHandler(this, null) as suspend () -> Unit)()
            else (PopularHistoryUpdate(this, null) as suspend (List<*>) -> Unit)(list)
        }, showLoading = false)
    }
}
