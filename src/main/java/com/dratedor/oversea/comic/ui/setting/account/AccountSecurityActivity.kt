package com.dratedor.oversea.comic.ui.setting.account

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import B6.BaseActivity
import com.dratedor.oversea.comic.R
import feedback.DispatchLambda
import kotlinx.coroutines.launch
import l7.SecurityPageAction
import utils.StatusBarUtils

/**
 * The account security screen. The app draws it with Compose (l7.SecurityLambda: AccountSecurityScreen,
 * given the view model, a back action and a delete-account action, SecurityPageAction 0 and 1); this
 * build draws it with views (README says why): the sign-ins bound to the account, as the bind-info
 * load (DispatchLambda kind 15) answers, and the two actions.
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
        val google = root.findViewById<TextView>(R.id.tv_bind_google)
        val facebook = root.findViewById<TextView>(R.id.tv_bind_facebook)
        lifecycleScope.launch {
            viewModelLazy.value.accountBindInfo.collect { info ->
                google.text = "Google: " + (info?.google ?: "-")
                facebook.text = "Facebook: " + (info?.facebook ?: "-")
            }
        }
        DispatchLambda(15, this).invoke(null)
    }
}
