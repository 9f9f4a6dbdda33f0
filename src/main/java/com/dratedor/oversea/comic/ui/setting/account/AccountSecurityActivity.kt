package com.dratedor.oversea.comic.ui.setting.account

import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import B6.BaseActivity
import com.dratedor.oversea.comic.R
import l7.SecurityPageAction
import utils.StatusBarUtils

/**
 * The account security screen. The app draws it with Compose (AccountSecurityScreen, given the view
 * model, a back action and a delete-account action: SecurityPageAction 0 and 1); Compose is not in
 * this build, so this plain stand-in shows the same two actions in a view layout.
 */
class AccountSecurityActivity : BaseActivity<ViewBinding>() {
    /** Read by the screen's content and requests (the account's bind info). */
    @JvmField
    val viewModelLazy = viewModels<AccountSecurityViewModel>()

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_account_security, null, false)
        return ViewBinding { root }
    }

    override fun initView() {
        val root = binding.root
        StatusBarUtils.adjustTopBar(root.findViewById<View>(R.id.view_top_bar))
        StatusBarUtils.setLightMode(this, true)
        root.findViewById<View>(R.id.iv_back).setOnClickListener { SecurityPageAction(this, 0).invoke() }
        root.findViewById<View>(R.id.tv_delete_account).setOnClickListener { SecurityPageAction(this, 1).invoke() }
    }
}
