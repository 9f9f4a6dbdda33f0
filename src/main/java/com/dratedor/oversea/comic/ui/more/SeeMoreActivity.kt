package com.dratedor.oversea.comic.ui.more

import androidx.activity.viewModels
import B6.BaseActivity
import I6.LiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SeeMoreBinding
import seemore.SeeMoreListSetup
import seemore.SeeMoreObserver
import seemore.SeeMoreRefreshListener
import statusbar.StatusBarHelper
import com.drake.brv.utils.RecyclerUtils as RecyclerViews

@AndroidEntryPoint
class SeeMoreActivity : BaseActivity<SeeMoreBinding>() {

    private val viewModel: SeeMoreViewModel by viewModels()
    private var comicId: String = ""

    override fun createBinding() = SeeMoreBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.ivBack.setOnClickListener { finish() }

        StatusBarHelper.adjustTopBar(binding.viewTopBar)
        StatusBarHelper.setupStatusBar(this, true)

        // A missing extras bundle or a missing "id" key both leave comicId empty.
        intent.extras?.let {
            comicId = it.getString("id", "")
        }

        // Both calls get the same flag, which is true only when an id was read.
        binding.srlRefresh.falling(comicId.isNotEmpty()).kana(comicId.isNotEmpty())

        binding.srlRefresh.E = SeeMoreRefreshListener(this)

        binding.srlRefresh.yurupa(SeeMoreRefreshListener(this))

        RecyclerViews.setup(binding.rvSeeMore, SeeMoreListSetup(this, 1))
    }

    override fun showInitialState() {

        binding.stateLayout.shiori()

        // An empty id makes no request, and only the state layout changes.
        if (comicId.isEmpty()) {
            binding.stateLayout.weldenor()
        } else {
            viewModel.loadFirstPage(comicId)
        }
    }

    override fun observeViewModel() {

        // Both streams share observer code 13, and the last SeeMoreObserver argument, 0 or 1,
        // tells them apart.
        viewModel.comics.observe(this, LiveDataObserver(13, SeeMoreObserver(this, 0)))

        viewModel.nextPage.observe(this, LiveDataObserver(13, SeeMoreObserver(this, 1)))
    }
}
