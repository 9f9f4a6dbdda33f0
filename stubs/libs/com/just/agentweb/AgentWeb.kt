// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): hosts a WebView in the given parent (or as the
// activity's content), with the clients and JavaScript interfaces the caller adds, loads a URL, and
// follows the activity's pause/resume/destroy. Like the library, it shows a loading bar while a page
// loads (useDefaultIndicator), puts the given error layout over a page whose main frame failed
// (setMainFrameErrorView; a tap on it reloads), and gives the page its "agentWeb" object
// (uploadFile opens the system's file picker; the picked file is not handed back to the page).
// Written from WebViewActivity's builder calls.
package com.just.agentweb

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import java.lang.ref.WeakReference

class AgentWeb private constructor(val activity: Activity, val webView: WebView, val parentLayout: FrameLayout) {

    /** Adds named objects to the page as JavaScript interfaces. */
    inner class JsInterfaceHolder {
        fun addJavaObject(name: String, obj: Any): JsInterfaceHolder = apply { webView.addJavascriptInterface(obj, name) }
        fun addJavaObjects(objects: Map<String, Any>): JsInterfaceHolder = apply { objects.forEach { (k, v) -> addJavaObject(k, v) } }
    }

    /** Pauses, resumes and tears down the WebView with its activity. */
    inner class WebLifeCycle {
        /** The WebView this lifecycle drives (the name the project reads it under). */
        val misuzu: WebView get() = webView
        fun onPause() { webView.onPause(); webView.pauseTimers() }
        fun onResume() { webView.onResume(); webView.resumeTimers() }
        fun onDestroy() {
            webView.resumeTimers()
            webView.loadUrl("about:blank")
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    val jsInterfaceHolder = JsInterfaceHolder()
    val webLifeCycle = WebLifeCycle()
    /** webLifeCycle under the name the project's web screen reads it by. */
    val yuu: WebLifeCycle get() = webLifeCycle

    fun getWebCreator(): AgentWeb = this
    fun go(url: String?): AgentWeb = apply { webView.loadUrl(url ?: "") }
    /** Goes back in the page history; false when there is none. */
    fun back(): Boolean = if (webView.canGoBack()) { webView.goBack(); true } else false

    class AgentBuilder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var webViewClient: WebViewClient? = null
        private var chromeClient: WebChromeClient? = null
        private val jsObjects = LinkedHashMap<String, Any>()

        fun setAgentWebParent(parent: ViewGroup?, params: ViewGroup.LayoutParams?) = apply { this.parent = parent; this.params = params }
        private var indicatorColor: Int? = null
        /** A loading bar along the page's top, in [color] (0: the theme's), shown while a page loads. */
        fun useDefaultIndicator(color: Int = 0) = apply { indicatorColor = color }
        fun closeIndicator() = apply { indicatorColor = null }
        fun setWebViewClient(client: WebViewClient?) = apply { webViewClient = client }
        fun setWebChromeClient(client: WebChromeClient?) = apply { chromeClient = client }
        fun addJavascriptInterface(name: String, obj: Any) = apply { jsObjects[name] = obj }

        /**
         * The layout to show in place of a page whose main frame failed, and the id in it that
         * reloads (-1: the whole layout).
         */
        fun setMainFrameErrorView(layoutRes: Int, clickViewId: Int) = apply { errorLayout = layoutRes; errorClickId = clickViewId }
        private var errorLayout = 0
        private var errorClickId = -1

        fun createAgentWeb(): PreAgentWeb {
            val layout = FrameLayout(activity)
            val webView = WebView(activity)
            @Suppress("SetJavaScriptEnabled")
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            chromeClient?.let { webView.webChromeClient = it }
            layout.addView(webView, FrameLayout.LayoutParams(-1, -1))
            val indicator = indicatorColor?.let { color ->
                ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                    if (color != 0) progressTintList = ColorStateList.valueOf(color)
                    visibility = View.GONE
                    layout.addView(this, FrameLayout.LayoutParams(-1, (3 * activity.resources.displayMetrics.density).toInt()))
                }
            }
            webView.webViewClient = PageStateClient(webViewClient ?: WebViewClient(), layout, indicator, errorLayout, errorClickId)
            val p = parent
            if (p == null) activity.setContentView(layout) else p.addView(layout, params ?: ViewGroup.LayoutParams(-1, -1))
            val agent = AgentWeb(activity, webView, layout)
            agent.jsInterfaceHolder.addJavaObjects(jsObjects)
            agent.jsInterfaceHolder.addJavaObject("agentWeb", PageBridge(agent, activity))
            return PreAgentWeb(agent)
        }
    }

    /**
     * Hands the page's events on to the caller's client, and shows the loading bar while a page
     * loads and the error layout over a page whose main frame failed.
     */
    private class PageStateClient(
        private val client: WebViewClient,
        private val layout: FrameLayout,
        private val indicator: ProgressBar?,
        private val errorLayout: Int,
        private val errorClickId: Int
    ) : WebViewClient() {
        private var errorView: View? = null

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = client.shouldOverrideUrlLoading(view, request)

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            errorView?.visibility = View.GONE
            indicator?.apply { progress = 0; isIndeterminate = true; visibility = View.VISIBLE }
            client.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            indicator?.visibility = View.GONE
            client.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame && errorLayout != 0) {
                val shown = errorView ?: LayoutInflater.from(layout.context).inflate(errorLayout, layout, false).also {
                    layout.addView(it)
                    val reload = if (errorClickId == -1) it else it.findViewById(errorClickId)
                    reload?.setOnClickListener { view.reload() }
                    errorView = it
                }
                shown.visibility = View.VISIBLE
                shown.bringToFront()
            }
            client.onReceivedError(view, request, error)
        }
    }

    /** The page's "agentWeb" object; it holds the agent and the activity weakly, as the library does. */
    class PageBridge(agent: AgentWeb, activity: Activity) {
        private val agent = WeakReference(agent)
        private val activity = WeakReference(activity)

        /** Opens the system's file picker for [acceptType] files. */
        @JavascriptInterface
        fun uploadFile(acceptType: String) {
            val host = activity.get() ?: return
            if (agent.get() == null) return
            val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(acceptType.ifEmpty { "*/*" })
            host.runOnUiThread { host.startActivity(Intent.createChooser(pick, null)) }
        }

        @JavascriptInterface
        fun uploadFile() = uploadFile("*/*")
    }

    class PreAgentWeb internal constructor(private val agent: AgentWeb) {
        fun ready(): PreAgentWeb = this
        fun go(url: String?): AgentWeb = agent.go(url)
    }

    companion object {
        @JvmStatic fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }
}
