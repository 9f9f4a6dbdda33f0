/*
 * Shows a grid of comics with a "no prompt" checkbox. lemon binds the views and sets up the grid
 * and buttons, tsugeru submits comicList and logs a pageShow event, and tazusawaru stores the
 * current time only when the box is checked. Fill comicList before lemon runs, because lemon reads
 * its size.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.drake.brv.utils.configureGrid
import com.drake.brv.utils.setupAdapter
import com.drake.brv.utils.submitComics
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.databinding.TodayUpdateBinding
import w7.TodayUpdateLambda

class TodayUpdateDialog(context: MainActivity) : CenterPopupView(context) {

    lateinit var binding: TodayUpdateBinding
    val comicList = ArrayList<Any>()

    override fun lemon() {
        val b = TodayUpdateBinding.bind(popupImplView)
        binding = b

        // 初始化列表
        binding.rvTodayUpdateComic.configureGrid(comicList.size)
        binding.rvTodayUpdateComic.setupAdapter(TodayUpdateLambda(this, 1))

        binding.tvToSee.setOnClickListener {
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvNoPrompt.setOnClickListener {
            // Tapping the label flips the checkbox, so it acts the same as tapping the box.
            binding.cbNoPrompt.isChecked = !binding.cbNoPrompt.isChecked
        }
    }

    override fun tsugeru() {
        super.tsugeru()

        binding.rvTodayUpdateComic.submitComics(comicList)

        Analytics.logEvent("pageShow", mapOf("newPageShow" to "showSuccess"))
    }

    override fun tazusawaru() {
        super.tazusawaru()
        // 勾选时，写入缓存
        if (binding.cbNoPrompt.isChecked) {
            LoginUtils.storePreference(
                System.currentTimeMillis(),
                "s_app_today_no_prompt_click_time"
            )
        }
    }

    override fun getImplLayoutId(): Int {
        return 2131427443
    }
}
