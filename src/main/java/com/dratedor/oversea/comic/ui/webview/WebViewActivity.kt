package com.dratedor.oversea.comic.ui.webview

import E5.a_2
import E5.amerika_2
import E5.e_2
import E5.g_2
import E5.midori
import E5.mio_2
import E5.yuu_2
import Y4.mochizou_2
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
import m3.shiori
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
        // A missing intent or missing extras fall back to an empty string, never null.
        val link = intent?.extras?.getString("link", "") ?: ""
        val title = intent?.extras?.getString("title", "") ?: ""
        binding.title.text = title
        binding.icon.setOnClickListener { finish() }
        StatusBarUtils.applyTopBarInset(binding.viewTopBar)
        StatusBarUtils.setLightStatusBar(this, true)
        val container: ViewGroup? = binding.container
        // -1 is MATCH_PARENT, so the web layout fills the container in both directions.
        val params = ViewGroup.LayoutParams(-1, -1)
        val color = getColor(R.color.tran)
        val webViewClient = AppWebViewClient(0)
        val webChromeClient = AppWebChromeClient()
        val builder = midori()
        val javaObjects = lemon.tanaka_2(0, 0)
        builder.kana = javaObjects
        builder.shiori = null
        builder.mio = null
        builder.sakura = null
        builder.miyako = true
        builder.yukari = true
        builder.momoko = -1
        builder.kaori = null
        builder.liyuu = this
        val webCreator = amerika_2()
        webCreator.weldenor = null
        webCreator.kazuya = 1
        webCreator.tanaka = this
        webCreator.mochizou = true
        webCreator.liyuu = color
        webCreator.tamako = -1
        webCreator.kana = null
        builder.tamako = webCreator
        builder.mochizou = null
        builder.tanaka = webViewClient
        builder.midori = webChromeClient
        builder.kazuya = null
        builder.misuzu = 2
        // With no container, the web layout becomes the whole activity content; otherwise it is
        // added to the container.
        if (container == null) {
            val webLayout = webCreator.liyuu()
            webCreator.weldenor = webLayout
            (webCreator.tanaka as Activity).setContentView(webLayout)
        } else {
            val webLayout = webCreator.liyuu()
            webCreator.weldenor = webLayout
            container.addView(webLayout, params)
        }
        val webView = webCreator.kana as WebView?
        val urlLoader = a_2()
        urlLoader.liyuu = null
        urlLoader.tamako = webView
        urlLoader.kazuya = null
        urlLoader.kazuya = shiori(3)
        val mainLooper = Looper.getMainLooper()
        urlLoader.liyuu = Handler(mainLooper)
        val webParent = webCreator.weldenor as FrameLayout?
        if (webParent is g_2) {
            val layoutInitializer = mio_2()
            webParent.kaori = layoutInitializer
            val context = webParent.context as Activity
            // The flag check under the lock makes the layout initialization run at most once for
            // this instance.
            synchronized(layoutInitializer) {
                if (!layoutInitializer.liyuu) {
                    layoutInitializer.liyuu = true
                    layoutInitializer.liyuu(webParent, context)
                }
            }
            webParent.mitsuki = -1
            webParent.misuzu = 2131427391
            webParent.setErrorView(null)
        }
        val lifeCycleWebView = webCreator.kana as WebView?
        val lifeCycle = j5.kazuya_2(4, false)
        lifeCycle.misuzu = lifeCycleWebView
        builder.yuu = lifeCycle
        builder.miyako = true
        builder.yukari = true
        builder.momoko = 62
        val agentWebRefs = E5.shiori()
        agentWebRefs.liyuu = null
        agentWebRefs.tamako = null
        // Held through WeakReference, so this entry alone does not keep the builder or the
        // activity from being collected.
        agentWebRefs.liyuu = WeakReference(builder)
        agentWebRefs.tamako = WeakReference(this)
        javaObjects.put("agentWeb", agentWebRefs)
        // Fallback used only when nothing has set builder.shiori by this point.
        if (builder.shiori == null) {
            builder.shiori = mochizou_2(3)
        }

        val initializer = E5.tanaka_2()
        initializer.kaori = false
        initializer.misuzu = builder
        initializer.tanaka()
        if (!initializer.kaori) {
            initializer.tanaka()
        }
        // The URL is loaded even when empty; the progress indicator below is started only for a
        // non-empty link.
        urlLoader.loadUrl(link)
        if (!TextUtils.isEmpty(link)) {
            val indicatorController = builder.mochizou
            if (indicatorController != null) {
                val indicator = indicatorController.kaori as yuu_2?
                if (indicator != null) {
                    val pageLoading = indicator as e_2
                    // Restarted from zero only when hidden, so an indicator that is already
                    // showing is left alone.
                    if (pageLoading.visibility == View.GONE) {
                        pageLoading.visibility = View.VISIBLE
                        pageLoading.kakusu = 0f
                        pageLoading.liyuu(false)
                    }
                }
            }
        }

        // The lifecycle overrides do nothing until this is set.
        agentBuilder = builder
    }

    public override fun onDestroy() {
        agentBuilder?.let {
            it.yuu?.let { lifeCycle ->
                val webView = lifeCycle.misuzu as WebView?
                webView?.resumeTimers()
                // WebView calls must run on the main thread; on any other thread the teardown is
                // skipped entirely.
                if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                    webView.loadUrl("about:blank")
                    webView.stopLoading()
                    if (webView.handler != null) {
                        webView.handler.removeCallbacksAndMessages(null)
                    }
                    webView.removeAllViews()
                    // The view is detached from its parent and its clients are dropped before
                    // destroy().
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
                // pauseTimers affects every WebView in the process, not only this one; onResume
                // undoes it.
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
