/*
 * Builds SettingActivity and the screens it opens with Robolectric against a StubServer. Users are
 * signed in by calling googleLogin on the shared Retrofit service, with a different code in each
 * test. Each test then checks the shown texts, the dialogs, the intents the screens start, and
 * what the server records. signedOutOnServer probes the session by calling refreshUser, and row
 * forces a layout so a RecyclerView binds the row it is asked for. The language test writes a
 * preference that outlives the application, so it puts the default back in a finally block.
 */
package com.dratedor.oversea.comic.ui.setting

import android.content.Intent
import android.graphics.Rect
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.ApiException
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdk.SdkInitializer
import state.AppState
import stubserver.StubServer
import testing.Popups
import testing.Screens.idleUntil
import testing.Screens.texts
import java.io.File

/** The settings screen and the screens it opens (language, about, account security, feedback), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }
    }

    /**
     * A getter, so each use asks Robolectric for the current application rather than keeping one
     * across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clearing the user first starts the login from a guest state, whatever an earlier test left
     * in AppState.
     */
    private fun signIn(code: String) = runBlocking {
        AppState.user = null
        AppState.user = RetrofitClient.apiService.googleLogin(code).apiData()
    }

    /** True when the server no longer knows the signed-in user's token. */
    private fun signedOutOnServer() = runBlocking {
        // Only ApiException counts as signed out; any other exception propagates and fails the
        // test.
        try { RetrofitClient.apiService.refreshUser().apiData(); false } catch (e: ApiException) { true }
    }

    /**
     * A RecyclerView creates view holders only during layout. Measuring it at exactly 1080 by 1920
     * and laying it out binds the rows that fit on screen. A position outside that area has no
     * holder, and the !! fails.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun settingsListsItsRowsAndAboutOpensTheAboutPage() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val shown = texts(screen.window.decorView)
        // Each row title is looked up from its string resource, so the check holds in whichever
        // language the app is using.
        for (title in listOf(R.string.語言, R.string.缓存, R.string.意见反馈, R.string.about_us, R.string.account_security)) {
            assertTrue(shown.toString(), shown.contains(screen.getString(title)))
        }
        // Position 3 of the settings list is the About row; the click goes to the row's callback
        // view, not the row itself.
        row(screen.findViewById(R.id.rv_setting), 3).findViewById<View>(R.id.settings_callback_view).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, next.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, next).setup().get()
        // The about page shows the installed versionName from the package info.
        assertTrue(texts(about.window.decorView).contains(app.packageManager.getPackageInfo(app.packageName, 0).versionName))
        // The two agreement entries open their pages (only the started screen is checked: no page is fetched).
        for ((entry, page) in listOf(R.id.tv_about_terms to "PrivacyPolicy", R.id.tv_about_privacy to "UserAgreement")) {
            val label = about.findViewById<TextView>(entry)
            assertEquals(about.getString(if (page == "PrivacyPolicy") R.string.app_comic_privacy_policy else R.string.app_comic_user_agreement), label.text.toString())
            label.performClick()
            val web = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(label.text.toString(), web.getStringExtra("title"))
            assertTrue(web.getStringExtra("link")!!, web.getStringExtra("link")!!.contains(page))
        }
    }

    @Test
    fun feedbackRowOpensTheFeedbackPageAndASignedInUsersAvatarAsksNoLogin() {
        signIn("tmine-rows")
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        // The feedback row's label and the feedback string resolve to the same text.
        assertEquals(screen.getString(R.string.feedback), screen.getString(R.string.意见反馈))
        row(screen.findViewById(R.id.rv_setting), 2).findViewById<View>(R.id.settings_callback_view).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.iv_setting_avatar).performClick()
        // A signed-in user tapping the avatar must not bring up the login dialog.
        assertFalse(screen.loginDialog.isShow)
    }

    @Test
    fun theSignedInUsersNameAndIdShowWithLogOutAndSigningOutAsksForALogin() {
        signIn("tmine-user")
        // Publishing the user through userInfo is what fills in the name and id when the screen
        // binds.
        AppState.userInfo.update(AppState.user)
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val user = AppState.user!!
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).containsAll(listOf(user.userName, user.idNumber)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_setting_logout).visibility)
        // Publishing null after the screen is built switches it back to the guest state in place,
        // with no rebuild.
        AppState.userInfo.update(null)
        assertEquals(screen.getString(R.string.tap_to_log_in), screen.findViewById<TextView>(R.id.tv_setting_user_name).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_setting_logout).visibility)
    }

    @Test
    fun loginDialogLinksItsTermsAsksForAgreementOnceAndStartsEachProvidersLoginStep() {
        AppState.user = null
        // The agreement flag is stored as a preference that persists between tests, so it is reset
        // to false to make the dialog ask for agreement.
        LoginUtils.storePreference(false, "s_app_is_agree_privacy_login")
        SdkInitializer.initialize(app, false)
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.iv_setting_avatar).performClick()
        val dialog = screen.loginDialog
        val privacy = dialog.findViewById<TextView>(R.id.tv_privacy).text as Spanned
        // Each link opens the page it names.
        for (link in privacy.getSpans(0, privacy.length, ClickableSpan::class.java)) {
            link.onClick(dialog.findViewById(R.id.tv_privacy))
            val web = shadowOf(app).nextStartedActivity
            val name = privacy.subSequence(privacy.getSpanStart(link), privacy.getSpanEnd(link)).toString()
            assertEquals(name, web.getStringExtra("title"))
            val page = if (name == screen.getString(R.string.app_comic_privacy_policy)) "PrivacyPolicy" else "UserAgreement"
            assertTrue(web.getStringExtra("link")!!, web.getStringExtra("link")!!.contains(page))
        }
        // The terms text carries exactly two links; the loop above checks each one opens a web
        // page with its own title and page.
        assertEquals(2, privacy.getSpans(0, privacy.length, ClickableSpan::class.java).size)
        // Google before agreeing: the tip asks first; its confirm agrees and goes on to Google's sign-in.
        dialog.findViewById<View>(R.id.second_login_layout).performClick()
        // Popups.shown returns the CenterTipDialog shown on the screen, or null if there is none.
        val tip = Popups.shown<CenterTipDialog>(screen)!!
        assertTrue(texts(tip).contains(screen.getString(R.string.login_tips_prefix) + screen.getString(R.string.app_tips)))
        tip.findViewById<View>(R.id.tv_confirm_2).performClick()
        // peekNextStartedActivity leaves the intent in place, so the following nextStartedActivity
        // can still pop it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        // Reopened, the dialog knows the user agreed: Facebook goes straight to Facebook's login step.
        screen.findViewById<View>(R.id.iv_setting_avatar).performClick()
        dialog.findViewById<View>(R.id.first_login_layout).performClick()
        // No tip this time, because confirming the first tip stored the agreement.
        assertEquals(null, Popups.shown<CenterTipDialog>(screen))
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("com.facebook.FacebookActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        // A 4096-byte file placed in cacheDir is the file the cache clear must remove.
        File(screen.cacheDir, "page.jpg").writeBytes(ByteArray(4096))
        // Position 1 is the cache row. Its click opens a confirm dialog inside the window's decor
        // view, whose tv_confirm_2 button is found there.
        row(screen.findViewById(R.id.rv_setting), 1).findViewById<View>(R.id.settings_callback_view).performClick()
        screen.window.decorView.findViewById<View>(R.id.tv_confirm_2).performClick()
        // The deletion completes only after further idling, so the test waits for the file to
        // disappear.
        idleUntil { !File(screen.cacheDir, "page.jpg").exists() }
        assertFalse(File(screen.cacheDir, "page.jpg").exists())
    }

    @Test
    fun logOutEndsTheSessionOnTheServer() {
        signIn("tmine-logout")
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val logout = screen.findViewById<TextView>(R.id.tv_setting_logout)
        assertEquals(screen.getString(R.string.logout), logout.text.toString())
        logout.performClick()
        val confirm = Popups.shown<CenterTipDialog>(screen)!!
        assertEquals(screen.getString(R.string.logout_confirm), confirm.findViewById<TextView>(R.id.tv_title).text.toString())
        // Until the confirm is tapped, the session is still valid on the server.
        assertFalse(signedOutOnServer())
        confirm.findViewById<View>(R.id.tv_confirm_2).performClick()
        idleUntil { signedOutOnServer() }
        assertTrue(signedOutOnServer())
    }

    @Test
    fun choosingALanguageSavesItAndTheNextScreenIsBuiltInIt() {
        // Presetting Portuguese fixes which row is ticked when the page opens.
        LoginUtils.storePreference("pt", "s_app_language")
        val screen = Robolectric.buildActivity(SwitchLanguageActivity::class.java, Intent(app, SwitchLanguageActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_switch_language)
        // A row counts as ticked when its check image was created from ic_checked.
        fun ticked(position: Int) = shadowOf(row(list, position).findViewById<ImageView>(R.id.iv_switch_language_check).drawable).createdFromResId == R.drawable.ic_checked
        // A top bar with the page's title, the list in the refresh layout, the OK button below the list.
        assertEquals(screen.getString(R.string.language), screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(R.id.refresh_layout_2, (list.parent as View).id)
        val root = screen.window.decorView
        // Laying out the whole decor view at a fixed size gives the views real global rectangles
        // to compare.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val (title, rows, ok) = listOf(R.id.tv_title, R.id.refresh_layout_2, R.id.tv_switch_language_confirm).map { Rect().also { r -> screen.findViewById<View>(it).getGlobalVisibleRect(r) } }
        // The rectangles must be stacked in order, title above list above OK, and the list must
        // have height.
        assertTrue("$title $rows $ok", title.bottom <= rows.top && rows.bottom <= ok.top && rows.height() > 0)
        // The language in use (the default, Portuguese) is the one ticked.
        assertEquals(listOf(false, false, true, false), (0..3).map { ticked(it) })
        // Row 1 is chosen; once confirmed it yields the language code "in", as checked below.
        row(list, 1).findViewById<View>(R.id.multiplex_lambda_view_3).performClick()
        screen.findViewById<View>(R.id.tv_switch_language_confirm).performClick()
        // Confirming starts the app's launch activity so it rebuilds in the new language.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
        try {
            // A screen built after the change resolves its strings in the saved language.
            val next = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().get()
            assertEquals("in", AppState.language)
            assertEquals(listOf("Bahasa", "Hapus Cache", "Tentang Kami"), listOf(R.string.language, R.string.clear_cache, R.string.about_us).map { next.getString(it) })
        } finally {
            // The saved language outlives the test's application: the default is put back for the tests after this one.
            LoginUtils.storePreference("pt", "s_app_language")
        }
    }

    @Test
    fun accountSecurityShowsTheSignInsBoundToTheAccount() {
        signIn("tmine-bind")
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java, Intent(app, AccountSecurityActivity::class.java)).setup().get()
        // A bound provider shows "Google: " followed by the user name, and an unbound one shows
        // "Facebook: -".
        val google = "Google: " + AppState.user!!.userName
        idleUntil { texts(security.window.decorView).contains(google) }
        assertTrue(texts(security.window.decorView).toString(), texts(security.window.decorView).containsAll(listOf(google, "Facebook: -")))
    }

    @Test
    fun deleteAccountFromAccountSecurityReachesTheServer() {
        signIn("tmine-delete")
        AppState.userInfo.update(AppState.user)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        // Position 4 of the settings list is the account security row.
        row(settings.findViewById(R.id.rv_setting), 4).findViewById<View>(R.id.settings_callback_view).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AccountSecurityActivity::class.java.name, opened.component!!.className)
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java, opened).setup().get()
        security.findViewById<View>(R.id.tv_delete_account).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AccountDeleteActivity::class.java.name, next.component!!.className)
        val delete = Robolectric.buildActivity(AccountDeleteActivity::class.java, next).setup().get()
        // The page stays open while the account is there, and closes once it is gone.
        assertFalse(delete.isFinishing)
        delete.findViewById<View>(R.id.tv_delete_account_confirm).performClick()
        // The confirm dialog's tv_confirm_2 button lives in the window's decor view, not in the
        // page's own layout.
        delete.window.decorView.findViewById<View>(R.id.tv_confirm_2).performClick()
        // Waits until the server has dropped the session and the page has finished, since both
        // happen asynchronously.
        idleUntil { signedOutOnServer() && delete.isFinishing }
        assertTrue(signedOutOnServer())
        assertTrue(delete.isFinishing)
    }

    @Test
    fun feedbackSubmitRefusesAShortTextAndAnEmptyEmailThenReachesTheServerAndClosesTheScreen() {
        signIn("tmine-feedback")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        // The count of feedback the server held before this test, so the refused attempts can be
        // shown to add nothing.
        val sent = server.feedback().size
        val submit = screen.findViewById<View>(R.id.tv_submit)
        // A text under 10 characters, then an empty email, are refused with their hints
        // (the submit click ignores a click within 500 ms of the last one).
        screen.findViewById<EditText>(R.id.et_suggestion).setText("Too slow")
        submit.performClick()
        assertEquals(screen.getString(R.string.feedback_content_too_short), ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.et_suggestion).setText("Pages load slowly")
        // Lets a second pass so the next click falls outside the 500 ms the submit click ignores.
        idleUntil(1) { false }
        submit.performClick()
        assertEquals(screen.getString(R.string.feedback_email_empty), ShadowToast.getTextOfLatestToast())
        idleUntil(2) { false }
        // Neither refused attempt reached the server.
        assertEquals(sent, server.feedback().size)
        assertFalse(screen.isFinishing)
        screen.findViewById<EditText>(R.id.et_email).setText("mira.reads@example.org")
        submit.performClick()
        idleUntil { screen.isFinishing }
        // The accepted submit reaches the server as exactly two fields, content and email.
        assertEquals(mapOf("content" to "Pages load slowly", "email" to "mira.reads@example.org"), server.feedback().last())
        assertTrue(screen.isFinishing)
    }
}
