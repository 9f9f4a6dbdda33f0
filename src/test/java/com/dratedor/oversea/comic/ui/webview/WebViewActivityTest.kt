/*
 * Opens WebViewActivity the way the agreement links do, with "link" and "title" extras pointing at
 * the stub server. It checks the title text and the URL the WebView was asked to load. The
 * WebViewClient's callbacks are then called by hand to check the progress bar and the network
 * error text.
 */
package com.dratedor.oversea.comic.ui.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.dratedor.oversea.comic.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testing.Screens.texts

/** The web page screen as the agreement links open it: the title shown, the link loaded into its WebView. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    companion object {
        private val server = StubServer()
        /**
         * Set in startServer; the tests build their links from it.
         */
        private lateinit var base: String

        @BeforeClass @JvmStatic
        fun startServer() {
            base = server.start(0)
            System.setProperty("comic.api.baseUrl", base)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }

        /**
         * Depth-first search of the view tree that returns the first WebView in child order, or
         * null when there is none.
         */
        fun webViewIn(view: View): WebView? {
            if (view is WebView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) webViewIn(view.getChildAt(i))?.let { return it }
            return null
        }
    }

    @Test
    fun titleShownAndLinkLoaded() {
        val app = RuntimeEnvironment.getApplication()
        val link = base.trimEnd('/') + "/PrivacyPolicy.html"
        val intent = Intent(app, WebViewActivity::class.java).putExtra("link", link).putExtra("title", "Privacy Policy")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertTrue(texts(activity.window.decorView).contains("Privacy Policy"))
        val web = webViewIn(activity.window.decorView)!!
        // Robolectric's WebView shadow only records the URL passed to loadUrl and fetches nothing,
        // so this checks the request, not a loaded page.
        assertEquals(link, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theLoadingBarShowsWhileThePageLoadsAndTheErrorPageWhenItsMainFrameFails() {
        val app = RuntimeEnvironment.getApplication()
        val link = base.trimEnd('/') + "/missing.html"
        val intent = Intent(app, WebViewActivity::class.java).putExtra("link", link).putExtra("title", "Help")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = webViewIn(activity.window.decorView)!!
        // The progress bar is a sibling of the WebView in the same parent; first throws if that
        // parent holds no ProgressBar.
        val frame = web.parent as ViewGroup
        val bar = (0 until frame.childCount).map { frame.getChildAt(it) }.first { it is ProgressBar }
        // The WebView's own calls, as it makes them for a page whose host cannot be reached.
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, link, null)
        assertEquals(View.VISIBLE, bar.visibility)
        // isForMainFrame is true because the test's case is a failure of the page itself, not of
        // one of its resources.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        client.onReceivedError(web, request, error)
        // onPageFinished follows the error, in the order the WebView calls them; the bar must be
        // gone after it and the error text shown.
        client.onPageFinished(web, link)
        assertEquals(View.GONE, bar.visibility)
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.network_error)))
    }
}
