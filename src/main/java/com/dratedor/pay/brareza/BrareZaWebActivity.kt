/*
 * Shows a pay page in a web view under a title bar and a close button, drawn beneath a transparent
 * status bar. onCreate reads the four held values: the title and link as strings, the web view,
 * and the result launcher. The web view gets JavaScript, a page client and an "android" bridge
 * before the link loads, and its pause, resume and destroy follow the activity's. Every finish,
 * however triggered, then starts a pay event task off the main thread.
 */
package com.dratedor.pay.brareza

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.click.ClickDispatcher
import B6.CompatHelper
import brareza.bridge.BrareZaJsBridge
import brareza.bridge.WebDataSupplier
import brareza.bridge.WebViewSupplier
import com.dratedor.pay.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import livpay.PayWebViewClient
import task.PayEventTask
import util.LazyValues

/**
 * The BrareZa pay page: loads the channel's link in a web view, titled with the pay's channel.
 * Closing it (the close button or the page's own "android.finish") asks for the order's result.
 */
class BrareZaWebActivity : AppCompatActivity() {

    @JvmField
    val titleText = LazyValues.create(WebDataSupplier.nameSupplier)

    @JvmField
    val url = LazyValues.create(WebDataSupplier.urlSupplier)

    @JvmField
    val webView = LazyValues.create(WebViewSupplier(this, 1))

    @JvmField
    val resultLauncher = LazyValues.create(WebViewSupplier(this, 0))

    /**
     * Casts the held value on each call, and every lifecycle method reaches the web view through
     * here.
     */
    fun obtainWebView(): WebView = webView.value as WebView

    override fun finish() {
        super.finish()
        // Runs in a new MainScope that nothing here cancels, so the task keeps going after the
        // page has closed.
        MainScope().launch(Dispatchers.Default, block = PayEventTask(2, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sui_activity_livpay)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // Cutout modes exist only from API 28. The params are assigned back because the window
            // applies changed attributes only when they are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = attributes
                CompatHelper.applyCutoutMode(layoutParams)
                attributes = layoutParams
            }
        }
        // Lets the content draw under the status bar and asks for dark status icons that show on a
        // light page.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        findViewById<ImageView>(R.id.sui_btn_close).setOnClickListener(ClickDispatcher(3, this))
        findViewById<TextView>(R.id.tv_title).text = titleText.value as String?
        obtainWebView().settings.javaScriptEnabled = true
        // registered while the page is being created, as the result API requires
        resultLauncher.value as ActivityResultLauncher<*>
        // Set before loadUrl so the first page load already runs through the client and the
        // bridge.
        obtainWebView().webViewClient = PayWebViewClient(this, 0)
        obtainWebView().addJavascriptInterface(BrareZaJsBridge(this), "android")
        obtainWebView().loadUrl(url.value as String)
    }

    override fun onDestroy() {
        super.onDestroy()
        obtainWebView().destroy()
    }

    override fun onPause() {
        super.onPause()
        obtainWebView().onPause()
    }

    override fun onResume() {
        super.onResume()
        obtainWebView().onResume()
    }
}
