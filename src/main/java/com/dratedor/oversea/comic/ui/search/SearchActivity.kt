/*
 * Drives the search screen: SearchActivity shows one of three panels, chosen by setViewState and
 * remembered in viewState. It hands clicks, keyboard actions, back presses and list setup to small
 * handler objects that each receive the activity. loadData starts four requests whose steps are
 * built around SearchViewModel, and observeData feeds six of the model's streams back through
 * SearchActivityCallback instances told apart by a kind number. handleKeyword acts on a fixed set
 * of keywords itself, opening the catalog screen or starting a page-one keyword search, and
 * returns whether it did so. handleBack asks setViewState for 3 from states 1 and 2, and otherwise
 * finishes.
 */
package com.dratedor.oversea.comic.ui.search

import app.downgrade.Analytics
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import state.AppState
import androidx.activity.addCallback
import B6.BaseActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.shape.layout.ShapeLinearLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SearchBinding
import enums.EnumOrdinals
import com.drake.brv.utils.setup as setupList
import I6.LiveDataObserver
import refresh.RefreshListener
import j7.ClearRecommendTask as CatalogError
import j7.LoadHistoryAction as CatalogRequest
import j7.SubmitHistoryList as CatalogSuccess
import j7.ClearRecommendList as GuessLikeError
import searchtasks.GuessLikeRequest
import j7.SubmitRecommendList as GuessLikeSuccess
import j7.ClearResultsTask as HistoryComplete
import j7.ClearOnErrorTask as HistoryError
import searchtasks.HistoryRequest
import j7.SubmitResultsList as HistorySuccess
import j7.ResetHotWordsDetailAction as KeywordSearchError
import searchtasks.KeywordSearchRequest
import searchtasks.KeywordSearchSuccess
import searchtasks.LoadSearchTagsRequest
import j7.SearchActivityCallback
import j7.SearchClickListener
import j7.EditorActionListener as SearchEditorActionListener
import j7.SearchItemHandler as SearchRecyclerSetup
import searchtasks.SearchTagsError
import searchtasks.SearchTagsSuccess
import utils.StatusBarUtils
import androidx.viewbinding.ViewBindings as ChildViewFinder

@AndroidEntryPoint
class SearchActivity : BaseActivity<SearchBinding>() {

    val viewModel: SearchViewModel by viewModels()

    val keywordList = arrayListOf<String>()

    /**
     * Read by handleKeyword to find the catalog named bl. While it is empty, the bl and gay
     * keywords open nothing and handleKeyword returns false.
     */
    val catalogs = arrayListOf<Catalog>()

    /**
     * Only setViewState writes this value. handleBack treats 1 and 2 as states to step back from,
     * and any other value, including the starting 3, as the point where back finishes the
     * activity.
     */
    private var viewState = 3 // 当前页面状态：1、2 或 3
    /**
     * handleKeyword overwrites this with the keyword as typed, not lowercased, so "BL" is stored
     * as "BL". It keeps "searchSuccess" until one of the special keywords is handled.
     */
    var searchSource = "searchSuccess"

    /**
     * Inflating with a null parent means the root's layout_ attributes from XML are not applied
     * here. The result needs a ConstraintLayout root because of the cast further down.
     */
    override fun inflateBinding(): SearchBinding {
        val view = layoutInflater.inflate(2131427383, null, false)
        // Same fixed-order lookup as the other bindings. Several children are checked for presence
        // only and are not passed to SearchBinding, yet a missing one still aborts with
        // its resource name.
        var missingId = 2131231026
        val input = ChildViewFinder.findChildViewById<EditText>(view, 2131231026)
        if (input != null) {
            missingId = 2131231060
            val group1 = ChildViewFinder.findChildViewById<Group>(view, 2131231060)
            if (group1 != null) {
                missingId = 2131231061
                val group2 = ChildViewFinder.findChildViewById<Group>(view, 2131231061)
                if (group2 != null) {
                    missingId = 2131231066
                    val group3 = ChildViewFinder.findChildViewById<Group>(view, 2131231066)
                    if (group3 != null) {
                        missingId = 2131231203
                        if (ChildViewFinder.findChildViewById<ImageView>(view, 2131231203) != null) {
                            missingId = 2131231204
                            val imageView1 = ChildViewFinder.findChildViewById<ImageView>(view, 2131231204)
                            if (imageView1 != null) {
                                missingId = 2131231205
                                val imageView2 = ChildViewFinder.findChildViewById<ImageView>(view, 2131231205)
                                if (imageView2 != null) {
                                    missingId = 2131231255
                                    if (ChildViewFinder.findChildViewById<ShapeLinearLayout>(view, 2131231255) != null) {
                                        missingId = 2131231409
                                        if (ChildViewFinder.findChildViewById<SmartRefreshLayout>(view, 2131231409) != null) {
                                            missingId = 2131231410
                                            val refreshLayout =
                                                ChildViewFinder.findChildViewById<SmartRefreshLayout>(view, 2131231410)
                                            if (refreshLayout != null) {
                                                missingId = 2131231437
                                                val recyclerView1 =
                                                    ChildViewFinder.findChildViewById<RecyclerView>(view, 2131231437)
                                                if (recyclerView1 != null) {
                                                    missingId = 2131231441
                                                    val recyclerView2 =
                                                        ChildViewFinder.findChildViewById<RecyclerView>(view, 2131231441)
                                                    if (recyclerView2 != null) {
                                                        missingId = 2131231442
                                                        val recyclerView3 =
                                                            ChildViewFinder.findChildViewById<RecyclerView>(view, 2131231442)
                                                        if (recyclerView3 != null) {
                                                            missingId = 2131231443
                                                            val recyclerView4 =
                                                                ChildViewFinder.findChildViewById<RecyclerView>(view, 2131231443)
                                                            if (recyclerView4 != null) {
                                                                missingId = 2131231636
                                                                val textView1 =
                                                                    ChildViewFinder.findChildViewById<TextView>(view, 2131231636)
                                                                if (textView1 != null) {
                                                                    missingId = 2131231698
                                                                    if (ChildViewFinder.findChildViewById<TextView>(view, 2131231698) != null) {
                                                                        missingId = 2131231741
                                                                        if (ChildViewFinder.findChildViewById<TextView>(view, 2131231741) != null) {
                                                                            missingId = 2131231742
                                                                            if (ChildViewFinder.findChildViewById<TextView>(view, 2131231742) != null) {
                                                                                missingId = 2131231743
                                                                                val textView2 =
                                                                                    ChildViewFinder.findChildViewById<TextView>(view, 2131231743)
                                                                                if (textView2 != null) {
                                                                                    missingId = 2131231855
                                                                                    val topBarView =
                                                                                        ChildViewFinder.findChildViewById<View>(view, 2131231855)
                                                                                    if (topBarView != null) {
                                                                                        // A root of any type other than ConstraintLayout
                                                                                        // makes this cast throw ClassCastException instead
                                                                                        // of the message below.
                                                                                        return SearchBinding(
                                                                                            view as ConstraintLayout,
                                                                                            input, group1, group2, group3,
                                                                                            imageView1, imageView2, refreshLayout,
                                                                                            recyclerView1, recyclerView2,
                                                                                            recyclerView3, recyclerView4,
                                                                                            textView1, textView2, topBarView
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if missingId is not a known
        // resource, which would replace this message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * setViewState(3) runs after the bar and listener setup but before any of the four lists is
     * set up.
     */
    override fun initView() {
        StatusBarUtils.adjustTopBar(binding.viewTopBar)
        window.setNavigationBarColor(Color.WHITE)
        StatusBarUtils.setLightStatusBar(this, true)
        // The same listener class serves both views, told apart only by its second argument, 0 or
        // 1.
        binding.backButton.setOnClickListener(SearchClickListener(this, 0))
        binding.clearIcon.setOnClickListener(SearchClickListener(this, 1))
        // The "Search" button runs the keyboard's search action on the typed word.
        binding.searchButton.setOnClickListener { SearchEditorActionListener(this).onEditorAction(binding.input, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null) }
        // setViewState turns this layout's load-more on or off per state, so this listener can
        // fire only where load-more is enabled. RefreshListener gets kind 29 and the activity.
        binding.refreshLayout.setOnLoadMoreListener(RefreshListener(29, this))
        // An enabled callback stops system back from finishing the activity by default. The
        // lambda's receiver, the OnBackPressedCallback, is passed to SearchActivityCallback kind 7
        // instead.
        onBackPressedDispatcher.addCallback { SearchActivityCallback(this@SearchActivity, 7).invoke(this) }
        setViewState(3)

        // FlexboxLayoutManager lets the history and hot lists wrap their items across rows rather
        // than stacking one per line.
        binding.rvSearchHistory.layoutManager = FlexboxLayoutManager(this)
        binding.rvSearchHistory.setupList(SearchRecyclerSetup(this, 3))
        binding.rvSearchHot.layoutManager = FlexboxLayoutManager(this)
        binding.rvSearchHot.setupList(SearchRecyclerSetup(this, 5))
        binding.rvGuessLike.setupList(SearchRecyclerSetup(this, 1))
        binding.rvSearchResult.setupList(SearchRecyclerSetup(this, 7))

        // The keyboard action uses this instance, while the search button above builds another of
        // the same class, so both paths end in the same onEditorAction.
        binding.input.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    /**
     * 返回按钮处理
     */
    fun handleBack() {
        // Only states 1 and 2 clear the input and ask setViewState for 3. Any other value finishes
        // the activity. The text is cleared before the panel switch, so the input is already empty
        // when the views change.
        if (viewState == 1 || viewState == 2) {
            binding.input.setText("")
            setViewState(3)
        } else finish()
    }

    /**
     * Starts four requests on the same view model, each given its own request, success and error
     * step objects, which are all built around that model.
     */
    override fun loadData() {
        val tagsModel = viewModel
        tagsModel.launchRequest(
            request = LoadSearchTagsRequest(tagsModel, "7", null),
            onSuccess = SearchTagsSuccess(tagsModel, null),
            onError = SearchTagsError(tagsModel, null)
        )
        // The only one of the four that passes showLoading = false, opting out of launchRequest's
        // default for that parameter.
        val catalogModel = viewModel
        catalogModel.launchRequest(
            request = CatalogRequest(1, null),
            onSuccess = CatalogSuccess(catalogModel, null),
            onError = CatalogError(catalogModel, null),
            showLoading = false
        )
        // The only one of the four given an onComplete step, HistoryComplete, alongside its
        // success and error steps.
        val historyModel = viewModel
        historyModel.launchRequest(
            request = HistoryRequest(historyModel, null),
            onSuccess = HistorySuccess(historyModel, null),
            onError = HistoryError(historyModel, null),
            onComplete = HistoryComplete(historyModel, null)
        )
        val guessLikeModel = viewModel
        guessLikeModel.launchRequest(
            request = GuessLikeRequest(guessLikeModel, null),
            onSuccess = GuessLikeSuccess(guessLikeModel, null),
            onError = GuessLikeError(guessLikeModel, null)
        )
    }

    /**
     * Matches on the lowercased keyword, so "BL", "Hot" or "SEKS" match like their lowercase
     * forms. searchSource, the intent and the view model still receive the keyword as typed.
     * Returns true only after opening the catalog screen or starting a keyword search.
     */
    fun handleKeyword(keyword: String): Boolean {
        when (keyword.lowercase()) {
            "bl", "gay" -> {//查看大类
                // Both keywords set searchSource and log the hotsearchshow event before the
                // catalog lookup. They are therefore logged even when no catalog matches and the
                // method falls through to return false.
                searchSource = keyword
                Analytics.logEvent("pageShow", mapOf("hotsearchshow" to keyword))
                // Both keywords open the first catalog whose name lowercases to "bl". For example,
                // a catalog named "BL" is chosen for the keyword "gay". Its id is written to
                // AppState.selectedCatalogId before startActivity is called.
                for (catalog in catalogs) {
                    if (catalog.name.lowercase() == "bl") {
                        AppState.selectedCatalogId.update(catalog.id)
                        val intent = Intent(this, CatalogActivity::class.java)
                        // enter_from is always "searchSuccess" here, whatever searchSource holds.
                        // search_word carries the keyword as typed.
                        intent.putExtra("enter_from", "searchSuccess")
                        intent.putExtra("search_word", keyword)
                        startActivity(intent)
                        return true
                    }
                }
            }

            "sex", "hubungan", "18", "18+", "hot", "dewasa", "seks", "seksi" -> {
                // These keywords skip the catalog lookup and always return true. They first set
                // page to 1 and store the keyword on the model, which is the only context the
                // request steps are given besides null.
                searchSource = keyword
                Analytics.logEvent("pageShow", mapOf("hotsearchshow" to keyword))
                //直接执行查询
                val model = viewModel
                model.page = 1
                model.keyword = keyword
                model.launchRequest(
                    request = KeywordSearchRequest(model, null),
                    onSuccess = KeywordSearchSuccess(model, null),
                    onError = KeywordSearchError(model, null)
                )
                return true
            }
        }
        // Any other keyword, and bl or gay with no matching catalog, ends here without launching a
        // request.
        return false
    }

    /**
     * 切换页面状态
     */
    fun setViewState(state: Int) {
        // Branches on EnumOrdinals.ordinalOf(state), not on state itself. Ordinals 0, 1 and 2
        // store viewState 1, 2 and 3, and any other ordinal leaves both the views and viewState
        // unchanged.
        when (EnumOrdinals.ordinalOf(state)) {
            // Ordinal 0, viewState 1: history hidden, result and hot groups shown, refresh layout
            // hidden with load-more off.
            0 -> {
                binding.apply {
                    historyGroup.isVisible = false
                    historyTitle.isVisible = false
                    refreshLayout.isVisible = false
                    resultGroup.isVisible = true
                    hotGroup.isVisible = true
                    hotTitle.isVisible = true
                    refreshLayout.setEnableLoadMore(false)
                    viewState = 1
                }
            }

            // Ordinal 1, viewState 2: of the views toggled here, only the refresh layout is shown,
            // and load-more is on, so the RefreshListener set in initView can fire.
            1 -> {
                binding.apply {
                    historyGroup.isVisible = false
                    historyTitle.isVisible = false
                    refreshLayout.isVisible = true
                    resultGroup.isVisible = false
                    hotGroup.isVisible = false
                    hotTitle.isVisible = false
                    refreshLayout.setEnableLoadMore(true)
                    viewState = 2
                }
            }

            // Ordinal 2, viewState 3: history shown with the result group, hot hidden, and the
            // refresh layout hidden while its load-more stays enabled.
            2 -> {
                binding.apply {
                    historyGroup.isVisible = true
                    historyTitle.isVisible = true
                    refreshLayout.isVisible = false
                    resultGroup.isVisible = true
                    hotGroup.isVisible = false
                    hotTitle.isVisible = false
                    refreshLayout.setEnableLoadMore(true)
                    viewState = 3
                }
            }
        }
    }

    /**
     * Each of the six streams gets its own LiveDataObserver wrapping a SearchActivityCallback, and
     * the second argument, 0 to 5 in order, is what tells them apart. All six are bound to this
     * activity's lifecycle, so they receive updates only while it is at least started.
     */
    override fun observeData() {
        viewModel.hotWords.observe(this, LiveDataObserver(17, SearchActivityCallback(this, 0)))
        viewModel.results.observe(this, LiveDataObserver(17, SearchActivityCallback(this, 1)))
        viewModel.history.observe(this, LiveDataObserver(17, SearchActivityCallback(this, 2)))
        viewModel.catalogs.observe(this, LiveDataObserver(17, SearchActivityCallback(this, 3)))
        viewModel.guessLike.observe(this, LiveDataObserver(17, SearchActivityCallback(this, 4)))
        viewModel.status.observe(this, LiveDataObserver(17, SearchActivityCallback(this, 5)))
    }
}
