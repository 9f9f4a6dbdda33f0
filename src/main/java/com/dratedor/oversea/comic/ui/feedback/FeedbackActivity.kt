/*
 * A feedback form that updates a character counter as the user types, hands submission to a
 * throttled click listener, and closes once the view model's loadState emits. viewModel is a Lazy,
 * so the view model is only built on the first read of its value, either in initObservers or by
 * the submit click.
 */
package com.dratedor.oversea.comic.ui.feedback

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import B6.BaseActivity
import app.common.ThrottledClickListener
import com.dratedor.oversea.comic.R
import dagger.hilt.android.AndroidEntryPoint
import com.dratedor.oversea.comic.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.launch
import utils.StatusBarUtils

@AndroidEntryPoint
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    // Created on first use; the submit click (ThrottledClickListener kind 1) reads it from here.
    val viewModel = viewModels<FeedbackViewModel>()

    override fun inflateBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // 状态栏配置
        val topBar = binding.viewTopBar
        StatusBarUtils.adjustTopBar(topBar)
        StatusBarUtils.setLightStatusBar(this@FeedbackActivity, true)

        binding.ivBack.setOnClickListener { finish() }
        // Shows the count for empty text before the first edit.
        binding.charCount.text = String.format(getString(R.string.app_comic_edit_char_num), 0)
        binding.etSuggestion.doAfterTextChanged {
            // A null Editable counts as 0 characters.
            binding.charCount.text = String.format(getString(R.string.app_comic_edit_char_num), it?.length ?: 0)
        }
        // The text (at least 10 characters) and an address are checked and sent by the submit click.
        binding.tvSubmit.setOnClickListener(ThrottledClickListener(1, this))
    }

    override fun initObservers() {
        lifecycleScope.launch {
            // Any emission, null included, closes the screen; the emitted value is ignored.
            viewModel.value.loadState.collect { finish() }
        }
    }

    companion object {
        const val defaultCount = 0
    }
}
