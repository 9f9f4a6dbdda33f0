/*
 * Exposes finish to JavaScript in the payment WebView; a call closes the activity and ignores its
 * int argument.
 */
package app.click;

import android.webkit.JavascriptInterface;

import com.dratedor.pay.livpay.LivPayWebActivity;

public final class PayJsBridge {
    public final LivPayWebActivity activity;

    public PayJsBridge(LivPayWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void finish(int i) {
        activity.finish();
    }
}
