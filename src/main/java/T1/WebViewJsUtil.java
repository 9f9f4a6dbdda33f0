/*
 * Static helpers that run JavaScript in a view and expose the TEANativeReport bridge to page
 * scripts. evaluateJs chooses a callback type by the view's WebView type. LOG_TAG is shared with
 * NativeReportBridge and DeviceInfo's default path for their log lines.
 */
package T1;

import callbacks.JsResultHandler;

import app.downgrade.Analytics;
import app.downgrade.WebViewTypes;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.Collections;
import java.util.List;

import logging.Logger;
import logging.LoggerManager;

public abstract class WebViewJsUtil {

    /**
     * Views that are not WebViews are ignored silently. The Tencent check runs first, and its
     * callback does not receive the handler, so the handler is passed on only along the platform
     * WebView path.
     */
    public static void evaluateJs(View view, String js, JsResultHandler callback) {
        if (WebViewTypes.isWebView(view)) {
            if (WebViewTypes.isTencentWebView(view)) {
                ((WebView) view).evaluateJavascript(js, new TencentValueCallback());
            } else {
                ((android.webkit.WebView) view).evaluateJavascript(js, new EvaluateJsCallback(callback));
            }
        }
    }

    public static void addNativeReportInterface(View webView) {
        Logger logger = LoggerManager.getInstance();
        Object[] logArgs = new Object[]{webView};
        ((LoggerManager) logger).log(0, LOG_TAG, "WebViewJsUtil add interface:TEANativeReport to: {}", logArgs);
        // Page scripts call TEANativeReport.postMessage with a JSON array string, which
        // NativeReportBridge dispatches. Each call registers a new bridge instance.
        Analytics.addJavascriptInterface(webView, new NativeReportBridge(), "TEANativeReport");
    }

    public static final List<String> LOG_TAG = Collections.singletonList("WebViewJsUtil");
}
