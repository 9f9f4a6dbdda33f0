package com.dratedor.oversea.comic.ui.feedback

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import B6.BaseActivity
import B5.ToastUtils
import com.dratedor.oversea.comic.R
import dagger.hilt.android.AndroidEntryPoint
import com.dratedor.oversea.comic.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.launch
import utils.StatusBarUtils

@AndroidEntryPoint
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    private val viewModel by viewModels<FeedbackViewModel>()

    override fun inflateBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // 状态栏配置
        val topBar = binding.viewTopBar
        StatusBarUtils.adjustTopBar(topBar)
        StatusBarUtils.setLightStatusBar(this@FeedbackActivity, true)

        binding.ivBack.setOnClickListener { finish() }
        // The counter starts at zero and is rewritten after every edit. A null Editable counts as
        // zero.
        binding.charCount.text = String.format(getString(R.string.app_comic_edit_char_num), 0)
        binding.etSuggestion.doAfterTextChanged {
            binding.charCount.text = String.format(getString(R.string.app_comic_edit_char_num), it?.length ?: 0)
        }
        binding.tvSubmit.setOnClickListener {
            // The text is sent as typed; an empty (or blank) text is refused with a hint, as the pay feedback form refuses it.
            val content = binding.etSuggestion.text.toString()
            if (content.isBlank()) return@setOnClickListener ToastUtils.show(getString(R.string.feedback_hint))
            lifecycleScope.launch {
                // The repository is called directly here and its result is emitted on the view
                // model's flow. An exception from submitFeedback ends this coroutine without an
                // emission.
                viewModel._loadFlow.emit(viewModel.repository.submitFeedback(content))
            }
        }
    }

    override fun initObservers() {
        lifecycleScope.launch {
            // Any value on loadState, whatever it is, closes the screen.
            viewModel.loadState.collect { finish() }
        }
    }

    companion object {
        const val defaultCount = 0
    }
}
