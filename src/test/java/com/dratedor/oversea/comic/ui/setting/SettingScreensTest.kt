package com.dratedor.oversea.comic.ui.setting

import android.content.Intent
import android.view.View
import android.widget.EditText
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
import state.AppState
import stubserver.StubServer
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

    private val app get() = RuntimeEnvironment.getApplication()

    private fun signIn(code: String) = runBlocking {
        AppState.user = null
        AppState.user = RetrofitClient.apiService.googleLogin(code).apiData()
    }

    /** True when the server no longer knows the signed-in user's token. */
    private fun signedOutOnServer() = runBlocking {
        try { RetrofitClient.apiService.refreshUser().apiData(); false } catch (e: ApiException) { true }
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun settingsListsItsRowsAndAboutOpensTheAboutPage() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val shown = texts(screen.window.decorView)
        for (title in listOf(R.string.語言, R.string.缓存, R.string.意见反馈, R.string.about_us)) {
            assertTrue(shown.toString(), shown.contains(screen.getString(title)))
        }
        row(screen.findViewById(R.id.rv_setting), 3).findViewById<View>(R.id.settings_callback_view).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, next.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, next).setup().get()
        assertTrue(texts(about.window.decorView).contains(app.packageManager.getPackageInfo(app.packageName, 0).versionName))
        // The two agreement entries open their pages (only the started screen is checked: no page is fetched).
        for ((entry, page) in listOf(R.id.tv_about_terms to "PrivacyPolicy", R.id.tv_about_privacy to "UserAgreement")) {
            val label = about.findViewById<TextView>(entry)
            label.performClick()
            val web = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(label.text.toString(), web.getStringExtra("title"))
            assertTrue(web.getStringExtra("link")!!, web.getStringExtra("link")!!.contains(page))
        }
    }

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        File(screen.cacheDir, "page.jpg").writeBytes(ByteArray(4096))
        row(screen.findViewById(R.id.rv_setting), 1).findViewById<View>(R.id.settings_callback_view).performClick()
        screen.window.decorView.findViewById<View>(R.id.tv_confirm_2).performClick()
        idleUntil { !File(screen.cacheDir, "page.jpg").exists() }
        assertFalse(File(screen.cacheDir, "page.jpg").exists())
    }

    @Test
    fun logOutEndsTheSessionOnTheServer() {
        signIn("tmine-logout")
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.tv_setting_logout).performClick()
        idleUntil { signedOutOnServer() }
        assertTrue(signedOutOnServer())
    }

    @Test
    fun choosingALanguageSavesItAndTheNextScreenIsBuiltInIt() {
        LoginUtils.storePreference("pt", "s_app_language")
        val screen = Robolectric.buildActivity(SwitchLanguageActivity::class.java, Intent(app, SwitchLanguageActivity::class.java)).setup().get()
        row(screen.findViewById(R.id.rv_switch_language), 0).findViewById<View>(R.id.multiplex_lambda_view_3).performClick()
        screen.findViewById<View>(R.id.tv_switch_language_confirm).performClick()
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
        val next = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().get()
        assertEquals("en", AppState.language)
        assertEquals("en", next.resources.configuration.locales.get(0).language)
    }

    @Test
    fun accountSecurityShowsTheSignInsBoundToTheAccount() {
        signIn("tmine-bind")
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java, Intent(app, AccountSecurityActivity::class.java)).setup().get()
        val google = "Google: " + AppState.user!!.userName
        idleUntil { texts(security.window.decorView).contains(google) }
        assertTrue(texts(security.window.decorView).toString(), texts(security.window.decorView).containsAll(listOf(google, "Facebook: -")))
    }

    @Test
    fun deleteAccountFromAccountSecurityReachesTheServer() {
        signIn("tmine-delete")
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java, Intent(app, AccountSecurityActivity::class.java)).setup().get()
        security.findViewById<View>(R.id.tv_delete_account).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AccountDeleteActivity::class.java.name, next.component!!.className)
        val delete = Robolectric.buildActivity(AccountDeleteActivity::class.java, next).setup().get()
        delete.findViewById<View>(R.id.tv_delete_account_confirm).performClick()
        delete.window.decorView.findViewById<View>(R.id.tv_confirm_2).performClick()
        idleUntil { signedOutOnServer() }
        assertTrue(signedOutOnServer())
    }

    @Test
    fun feedbackSubmitReachesTheServerAndClosesTheScreen() {
        signIn("tmine-feedback")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.et_suggestion).setText("Pages load slowly")
        screen.findViewById<View>(R.id.tv_submit).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("Pages load slowly", server.feedback().last()["content"])
        assertTrue(screen.isFinishing)
    }
}
