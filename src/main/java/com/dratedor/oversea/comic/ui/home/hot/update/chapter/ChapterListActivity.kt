/*
 * Shows a comic's chapter list. initViews reads the comic id and entry source from the intent,
 * reports a page-show event, and sets up the toolbar, the status bar, the list and the back
 * button. observeViewModels sends two ReadViewModel streams to ChapterListUpdater. loadData asks
 * for the chapter preview and then the comic detail, and onResume asks for the detail again.
 */
package com.dratedor.oversea.comic.ui.home.hot.update.chapter

import app.downgrade.Analytics
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import B6.BaseActivity
import app.binding.CollapsingHeaderBinding
import S6.ChapterClickAction
import S6.ChapterListUpdater
import com.dratedor.oversea.comic.ui.read.ReadViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.drake.brv.utils.RecyclerUtils as RecyclerViewUtil
import utils.StatusBarUtils as StatusBarUtil

@AndroidEntryPoint
class ChapterListActivity : BaseActivity<CollapsingHeaderBinding>() {

    // ✅ Hilt 注入 ViewModel
    private val viewModel: ReadViewModel by viewModels()

    // ---- 参数 ----
    lateinit var comicId: String
    var enterFrom: String = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun inflateBinding(): CollapsingHeaderBinding =
        CollapsingHeaderBinding.inflate(layoutInflater)

    override fun initViews() {
        // ---- 获取参数 ----
        comicId = intent.getStringExtra("comicId") ?: ""
        // A missing extra becomes an empty string instead of null, so the later steps still run
        // with that empty value.
        enterFrom = intent.getStringExtra("enter_from") ?: ""

        // 上报页面显示
        val param = mapOf("updateContentPageShow" to comicId)
        // The event carries the comic id under the updateContentPageShow key.
        Analytics.report("pageShow", param)

        // --- 状态栏设置 ---
        StatusBarUtil.setToolbar(binding.toolbar)
        StatusBarUtil.setStatusBar(this, true)

        RecyclerViewUtil.setup(binding.rvChapterList, ChapterClickAction(this, 2))

        // 返回按钮
        binding.ivBack.setOnClickListener { finishAfterTransition() }
    }

    /**
     * Both streams go to ChapterListUpdater and are told apart only by its second argument: 0 for
     * comic and 1 for bookmark.
     */
    override fun observeViewModels() {
        // 监听章节列表
        viewModel.comic.observe(this, Observer(ChapterListUpdater(this, 0)))

        // 监听错误
        viewModel.bookmark.observe(this, Observer(ChapterListUpdater(this, 1)))
    }

    override fun loadData() {

        // 加载章节预览 / 章节数据
        viewModel.loadChapterPreview(comicId)

        viewModel.loadComicDetail(comicId)
    }

    override fun onResume() {
        super.onResume()
        // The detail is fetched again on every resume, so returning to this screen refreshes it.
        viewModel.loadComicDetail(comicId)
    }
}
