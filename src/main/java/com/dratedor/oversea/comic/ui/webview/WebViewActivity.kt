/*
 * Shows one web page, whose link and title come from the intent's extras, in an AgentWeb view
 * placed in the layout's container, under a top bar whose icon closes the screen. setupViews
 * builds the AgentWeb and keeps it in agentBuilder. onPause, onResume and onDestroy reach the
 * WebView through its yuu and misuzu members and act only when both are present. onPause and
 * onResume pause and resume the WebView along with the screen, and onDestroy blanks, detaches and
 * destroys it before the base class's own teardown.
 */
package com.dratedor.oversea.comic.ui.webview

import com.just.agentweb.AgentWeb as midori
import com.just.agentweb.AgentWeb
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.dratedor.oversea.comic.databinding.ActivityWebviewBinding
import B6.BaseActivity
import com.dratedor.oversea.comic.R
import java.lang.ref.WeakReference
import utils.StatusBarUtils
import webclient.AppWebChromeClient
import webclient.AppWebViewClient

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var agentBuilder: midori? = null

    public override fun createBinding() = ActivityWebviewBinding.inflate(layoutInflater)

    public override fun setupViews() {
        // A missing intent or extra gives an empty string, so the title is blank and an empty link
        // is loaded.
        val link = intent?.extras?.getString("link", "") ?: ""
        val title = intent?.extras?.getString("title", "") ?: ""
        binding.title.text = title
        binding.icon.setOnClickListener { finish() }
        StatusBarUtils.applyTopBarInset(binding.viewTopBar)
        StatusBarUtils.setLightStatusBar(this, true)
        val container: ViewGroup? = binding.container
        // -1 by -1 is match-parent in both directions, so the page fills the container.
        val params = ViewGroup.LayoutParams(-1, -1)
        val color = getColor(R.color.tran)
        val webViewClient = AppWebViewClient(0)
        val webChromeClient = AppWebChromeClient()
        // The page sits in the container (or is the whole content), with a loading bar, the two
        // clients above and the error layout for a main-frame failure; the link is loaded even
        // when empty.
        val builder = AgentWeb.with(this)
            .setAgentWebParent(container, params)
            .useDefaultIndicator(color)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(webChromeClient)
            .setMainFrameErrorView(2131427391, -1)
            .createAgentWeb()
            .ready()
            .go(link)
        agentBuilder = builder
    }

    public override fun onDestroy() {
        agentBuilder?.let {
            it.yuu?.let { lifeCycle ->
                val webView = lifeCycle.misuzu as WebView?
                webView?.resumeTimers()
                // Teardown runs only on the main thread; on any other thread the WebView is left
                // as it is.
                if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                    webView.loadUrl("about:blank")
                    webView.stopLoading()
                    if (webView.handler != null) {
                        webView.handler.removeCallbacksAndMessages(null)
                    }
                    webView.removeAllViews()
                    val parent = webView.parent as ViewGroup?
                    parent?.removeView(webView)
                    webView.setWebChromeClient(null)
                    webView.setWebViewClient(null)
                    webView.tag = null
                    webView.clearHistory()
                    webView.destroy()
                }
            }
        }
        super.onDestroy()
    }

    public override fun onPause() {
        agentBuilder?.let {
            (it.yuu?.misuzu as WebView?)?.let { webView ->
                webView.onPause()
                webView.pauseTimers()
            }
        }
        super.onPause()
    }

    public override fun onResume() {
        agentBuilder?.let {
            (it.yuu?.misuzu as WebView?)?.let { webView ->
                webView.onResume()
                webView.resumeTimers()
            }
        }
        super.onResume()
    }
}
