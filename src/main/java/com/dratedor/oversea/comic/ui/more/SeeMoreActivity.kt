/*
 * Shows a refreshable, paged list for the comic id passed in the intent's "id" extra. initView
 * reads the id and wires the refresh, load-more and list setup, initData starts the first load,
 * and initObserver hands the view model's comics and nextPage results to SeeMoreObserver (kinds 0
 * and 1).
 */
package com.dratedor.oversea.comic.ui.more

import androidx.activity.viewModels
import B6.BaseActivity
import I6.LiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SeeMoreBinding
import seemore.SeeMoreListSetup
import seemore.SeeMoreObserver
import seemore.SeeMoreRefreshListener
import utils.StatusBarUtils as StatusBarHelper
import com.drake.brv.utils.RecyclerUtils as RecyclerViews

@AndroidEntryPoint
class SeeMoreActivity : BaseActivity<SeeMoreBinding>() {

    val viewModel: SeeMoreViewModel by viewModels()
    /**
     * Stays empty when the extra is absent; initData depends on initView having read it first.
     */
    var comicId: String = ""

    override fun createBinding() = SeeMoreBinding.inflate(layoutInflater)

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }

        StatusBarHelper.adjustTopBar(binding.viewTopBar)
        StatusBarHelper.setLightStatusBar(this, true)

        intent.extras?.let {
            comicId = it.getString("id", "")
        }

        // With an empty id both gestures stay off, so no request can go out without a comic.
        binding.srlRefresh.setEnableRefresh(comicId.isNotEmpty()).setEnableLoadMore(comicId.isNotEmpty())

        binding.srlRefresh.setOnRefreshListener(SeeMoreRefreshListener(this))

        binding.srlRefresh.setOnLoadMoreListener(SeeMoreRefreshListener(this))

        RecyclerViews.setup(binding.rvSeeMore, SeeMoreListSetup(this, 1))
    }

    override fun initData() {

        binding.stateLayout.showLoading()

        // Without an id the view model is never called, and the loading view is replaced at once.
        if (comicId.isEmpty()) {
            binding.stateLayout.showEmpty()
        } else {
            // loadFirstPage resets the page counter to 1 before requesting.
            viewModel.loadFirstPage(comicId)
        }
    }

    override fun initObserver() {

        viewModel.comics.observe(this, LiveDataObserver(13, SeeMoreObserver(this, 0)))

        viewModel.nextPage.observe(this, LiveDataObserver(13, SeeMoreObserver(this, 1)))
    }
}
