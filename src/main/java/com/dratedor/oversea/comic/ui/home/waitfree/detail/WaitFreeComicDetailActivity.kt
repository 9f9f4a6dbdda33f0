/*
 * Shows a comic's chapters, using an id taken from the "comicId" intent extra, and opens
 * ReadActivity when a chapter is tapped. fetchData and onResume start requests through
 * detailViewModel.launchRequest and write the view model's public mutable LiveData themselves.
 * observeData refills chapterList from chapters, sets isLoaded from detail and reruns fetchData on
 * each eventFlow emission. comicId is set in setupViews, and both requests are skipped while it is
 * still empty.
 */
package com.dratedor.oversea.comic.ui.home.waitfree.detail

import android.content.Intent
import android.util.Log
import android.widget.TextView
import com.dratedor.oversea.comic.R
import com.drake.brv.utils.setup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import utils.StatusBarUtils as ToolbarUtils
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.user.UserViewModel
import kotlinx.coroutines.launch
import com.dratedor.oversea.comic.databinding.WaitFreeComicDetailBinding
import o5.itemListener
import o5.setLinearLayout
import B6.BaseActivity
import vf.trackEvent

class WaitFreeComicDetailActivity :
    BaseActivity<WaitFreeComicDetailBinding>(5) {

    var isLoaded: Boolean = false

    private var comicId = ""

    private val detailViewModel: WaitFreeComicDetailViewModel
            by viewModels()

    private val userViewModel: UserViewModel by viewModels()

    val chapterList = arrayListOf<String>()

    override fun inflateBinding() = WaitFreeComicDetailBinding.inflate(layoutInflater)

    override fun setupViews() {
        ToolbarUtils.setupToolbar(binding.toolbar)
        ToolbarUtils.setLightStatusBar(this, true)

        binding.rvChapterList.setLinearLayout()
        // The rows show chapterList itself (kept, not copied), so the chapter observer's and the
        // sort's notifyDataSetChanged show its current order.
        binding.rvChapterList.setup {
            addType<String>(R.layout.item_chapter_list)
            onBind { findView<TextView>(R.id.tv_title).text = getModel<String>() }
        }.models = chapterList
        // The tapped position indexes chapterList directly, which holds because it is the same
        // list the rows show.
        binding.rvChapterList.itemListener { _, position, _ ->
            startReader(comicId, chapterList[position])
        }

        // Without this extra, comicId stays empty, so the tracked event carries an empty id and no
        // request is made.
        intent?.getStringExtra("comicId")?.let {
            comicId = it
        }

        // 埋点
        trackEvent(mapOf("comicFreePageShow" to comicId))

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.abl.addOnOffsetChangedListener { _, verticalOffset ->
            Log.d("WaitFreeComicDetail", "verticalOffset:$verticalOffset r:${binding.toolbar.width}")
        }

        // Toggles the chapter order
        binding.clSort.setOnClickListener {
            // isSelected only marks the button state, while the order is flipped in place on the
            // shared list, so a later chapters update brings back the repository's order.
            it.isSelected = !it.isSelected
            chapterList.reverse()
            binding.rvChapterList.adapter?.notifyDataSetChanged()
        }
    }

    override fun fetchData() {
        if (comicId.isNotEmpty()) {
            val model = detailViewModel
            val workId = comicId
            model.launchRequest(
                { model.repository.getFreeInfo(workId) },
                { model.mutableChapters.value = it },
                onStart = { model.mutableChapters.value = null },
                onError = { model.mutableChapters.value = null }
            )
        }
    }

    /**
     * Detail is requested again on every resume, and since no onStart or onError is given, nothing
     * in this call sets detail to null.
     */
    override fun onResume() {
        super.onResume()
        if (comicId.isNotEmpty()) {
            val model = detailViewModel
            val id = comicId
            model.launchRequest(
                { model.repository.getComicDetail(id) },
                { model.mutableDetail.value = it }
            )
        }
    }

    override fun observeData() {

        detailViewModel.detail.observe(this) {
            // isLoaded follows the latest value, so it goes back to false whenever null is
            // written.
            isLoaded = it != null
        }

        detailViewModel.chapters.observe(this) {
            // The list is refilled in place rather than replaced because the adapter holds this
            // same instance, and a null value leaves it empty.
            chapterList.clear()
            it?.let(chapterList::addAll)
            binding.rvChapterList.adapter?.notifyDataSetChanged()
        }

        lifecycleScope.launch {
            // Collection runs in lifecycleScope and stops when the activity is destroyed; each
            // event reruns fetchData with the current comicId.
            detailViewModel.eventFlow.collect {
                fetchData()
            }
        }
    }

    fun startReader(comicId: String, chapterId: String) {
        Intent(this, ReadActivity::class.java).apply {
            putExtra("comic_id", comicId)
            putExtra("chapter_id", chapterId)
            putExtra("from_click_chapter_list", true)
            putExtra("enter_from", "comicFreePage")
        }.let {
            startActivity(it)
        }
    }

    companion object {

        const val DEFAULT_SORT = 0
    }
}
