/*
 * Runs the account deletion screen: the user types an optional reason under a live character
 * count, then confirms in a centered tip dialog, which passes the reason to
 * UserViewModel.deleteAccount. The screen closes on back, on dialog cancel, when AppState.userInfo
 * turns null, and on any event from AccountSecurityViewModel.
 */
package com.dratedor.oversea.comic.ui.setting.account.delete

import app.downgrade.Analytics
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import B6.BaseActivity
import com.lxj.xpopup.XPopup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel
import com.dratedor.oversea.comic.ui.user.UserViewModel
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.AccountDeleteBinding as EditorBinding
import app.common.DataStoreSetup
import kotlinx.coroutines.launch
import state.AppState
import utils.fitStatusBar
import utils.StatusBarUtils.setLightStatusBar as setStatusBarDark

@AndroidEntryPoint
class AccountDeleteActivity : BaseActivity<EditorBinding>() {
    private val accountSecurityViewModel by viewModels<AccountSecurityViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    override fun createBinding(): EditorBinding {
        return EditorBinding.bind(layoutInflater.inflate(R.layout.activity_vanish, null, false))
    }

    override fun initView() {
        Analytics.logEvent("pageShow", mapOf("vanishPageShow" to "showSuccess"))
        binding.viewTopBar.fitStatusBar()
        setStatusBarDark(this, true)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The screen ends once the account is gone (no user). The current value, delivered at
        // once, is the signed-in user, which keeps it open.
        AppState.userInfo.observe(this) { if (it == null) finish() }
        // The counter shows 0 before any typing.
        binding.tvDeleteReasonNum.text =
            String.format(getString(R.string.app_comic_edit_char_num), 0)
        // Each text change recounts the length, and null text counts as 0. For example, typing
        // "abc" shows 3.
        binding.etDeleteReason.addTextChangedListener { text ->
            binding.tvDeleteReasonNum.text =
                String.format(getString(R.string.app_comic_edit_char_num), text?.length ?: 0)
        }
        // Built once and reused on every confirm tap.
        val dialog = CenterTipDialog(this).apply {
            // The reason is read when confirm is pressed, so the latest text is sent.
            onConfirm = {
                userViewModel.deleteAccount(this@AccountDeleteActivity.binding.etDeleteReason.text.toString())
            }
            // Cancel leaves the whole screen, not only the dialog.
            onCancel = {
                finish()
            }
            title = DataStoreSetup.getStringOrEmpty(R.string.確定刪除賬號)
        }
        binding.tvDeleteAccountConfirm.setOnClickListener {
            XPopup.Builder(this).asCustom(dialog).show()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Any emitted value closes the screen, and its content is ignored. Collection runs in
            // lifecycleScope, so it stops when the activity is destroyed.
            accountSecurityViewModel.event.collect {
                finish()
            }
        }
    }
}
