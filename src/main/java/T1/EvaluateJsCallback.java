/*
 * Platform WebView callback that WebViewJsUtil.evaluateJs passes to evaluateJavascript for script
 * results.
 */
package T1;

import callbacks.JsResultHandler;

import android.webkit.ValueCallback;

public final class EvaluateJsCallback implements ValueCallback {
    public EvaluateJsCallback(JsResultHandler callback) {
    }

    
    public final void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException.
        value = (String)value;
    }
}
