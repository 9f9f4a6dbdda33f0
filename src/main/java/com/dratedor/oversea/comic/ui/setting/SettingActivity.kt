/*
 * Builds the settings screen: a top bar, a user header that follows AppState.userInfo, and a list
 * of setting rows bound through the brv setup helper. While no user is signed in, tapping the
 * avatar or name opens a LoginDialog. Google and Facebook sign-in start only when onEvent receives
 * codes 102302 and 102303 and this activity is on top. The Google path needs initView to run
 * first, because it registers the result launcher and creates the client used there. A new user
 * value closes the dialog and refreshes the header.
 */
package com.dratedor.oversea.comic.ui.setting

import app.downgrade.Analytics
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import B6.BaseActivity
import B6.BaseEvent as MessageEvent
import storage.CacheFiles as CacheManager
import com.lxj.xpopup.XPopup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.ui.user.UserViewModel
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import dagger.hilt.android.AndroidEntryPoint
import com.dratedor.oversea.comic.databinding.SettingBinding
import app.common.DataStoreSetup
import com.drake.brv.utils.setup
import com.google.android.gms.auth.api.signin.GoogleSignInClient as GoogleSignInHelper
import state.AppState
import utils.fitStatusBar
import utils.StatusBarUtils.setLightStatusBar as setStatusBarDark
import app.comic.task.ActivityTracker as ActivityStack
import app.comic.task.LoginUtils
import k7.SettingsCallback
import k7.SettingsUserCallback
import k7.ThrottledClickListener

@AndroidEntryPoint
class SettingActivity : BaseActivity<SettingBinding>() {
    val userViewModel = viewModels<UserViewModel>()
    /**
     * Created in initView. It is shown only from avatar or name taps while no user is signed in,
     * and dismissed on any userInfo change or on Facebook login success.
     */
    lateinit var loginDialog: LoginDialog
    private lateinit var googleSignInClient: GoogleSignInHelper
    /**
     * Registered in initView, before the activity is started, as registerForActivityResult
     * requires. It is launched from onEvent for Google sign-in.
     */
    private lateinit var googleLoginLauncher: ActivityResultLauncher<Intent>
    override fun createBinding() = SettingBinding.bind(layoutInflater.inflate(R.layout.activity_setting, null, false))
    override fun initView() {
        binding.viewTopBar.fitStatusBar()
        setStatusBarDark(this, true)
        // The cast relies on asCustom handing back the LoginDialog passed in.
        loginDialog = XPopup.Builder(this).asCustom(LoginDialog(this)) as LoginDialog
        googleSignInClient = LoginUtils.getGoogleSignInClient(this)
        // Every Google sign-in result goes to LoginUtils.handleSignInResult, including a cancelled
        // one whose data may be null.
        googleLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LoginUtils.handleSignInResult(result.data)
        }
        // Any new userInfo value dismisses the login dialog, so a finished sign-in closes it.
        AppState.userInfo.observe(this) { loginDialog?.dismiss() }
        // The user's avatar, name, id, bound-account sections and logout button follow it too.
        AppState.userInfo.observe(this) { SettingsUserCallback(this, 2).invoke(it) }
        //用戶
        binding.ivSettingAvatar.setOnClickListener {
            // With a user signed in, these taps do nothing.
            if (AppState.user == null) loginDialog?.show()
        }
        binding.tvSettingUserName.setOnClickListener {
            if (AppState.user == null) loginDialog?.show()
        }
        binding.ivSettingBack.setOnClickListener {
            finish()
        }
        // Log out asks first: its confirm (k7.SettingDialogAction) signs the user out.
        binding.tvSettingLogout.setOnClickListener(ThrottledClickListener(this, 2))
        // Rows in display order: language, cache, feedback, a row with showSpot on, then account
        // security.
        val otherList = mutableListOf<SettingButton>()
        otherList.add(SettingButton(DataStoreSetup.getStringOrEmpty(R.string.語言)))
        // The size is read once here, so the row shows the cache as it was when the screen opened.
        otherList.add(SettingButton(DataStoreSetup.getStringOrEmpty(R.string.缓存), CacheManager.cacheSize(this)))
        otherList.add(SettingButton(DataStoreSetup.getStringOrEmpty(R.string.意见反馈)))
        otherList.add(SettingButton(DataStoreSetup.getStringOrEmpty(2131755077), showSpot = true))
        // The account security row, whose title the row handler matches first.
        otherList.add(SettingButton(DataStoreSetup.getStringOrEmpty(2131755078)))
        // Maps the current language code to an index, with 0 for any unlisted code. For example,
        // "pt" gives 3.
        val state = when (AppState.language) {
            "en" -> 1
            "in" -> 2
            "pt" -> 3
            "zh-CN" -> 4
            else -> 0
        }
        // The list is bound with SettingsCallback(this, 1) and filled with the five rows built
        // above.
        binding.rvSetting.setup(SettingsCallback(this, 1)).setList(otherList)
    }

    override fun onEvent(event: MessageEvent) {
        super.onEvent(event)
        when (event.code) {
            // Google login
            102302 -> {
                // Ignored unless this activity is on top, so a copy of this screen lower in the
                // stack does not also start a login.
                if (ActivityStack.topActivity() != this) return
                Analytics.logEvent("loginPageClick", mapOf("GoogleLogin" to "click"))
                val googleSignInClient = googleSignInClient
                val loginClientLauncher = googleLoginLauncher
                // Both callbacks are stored on the shared LoginUtils before launching, so the
                // sign-in result reports back to this screen.
                LoginUtils.googleLoginSuccess = SettingsUserCallback(this, 0)
                LoginUtils.googleLoginFail = SettingsUserCallback(this, 1)
                runOnUiThread {
                    loginClientLauncher.launch(googleSignInClient.signInIntent)
                }
            }
            // Facebook login
            102303 -> {
                if (ActivityStack.topActivity() != this) return
                Analytics.logEvent("loginPageClick", mapOf("FacebookLogin" to "click"))
                // The success callback dismisses the login dialog. The two other callbacks do
                // nothing.
                LoginUtils.facebookLogin(
                    this,
                    { _, _ -> loginDialog?.dismiss() },
                    { },
                    { })
            }
        }
    }
}
