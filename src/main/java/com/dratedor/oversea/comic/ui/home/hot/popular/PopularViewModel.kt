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

@HiltViewModel
class PopularViewModel @Inject constructor(private val repository: PopularRepository) :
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
                CatalogSectionLoader(model, null), PopularListUpdate(model, null),
                catchError = CatalogListLoader(model, null), onFinish = CatalogListFailure(model, null)
            )
        }
    }
}
