/*
 * Tencent WebView script-result callback whose onReceiveValue ignores the value.
 */
package T1;

import com.tencent.smtt.sdk.ValueCallback;

public final class TencentValueCallback implements ValueCallback {
    public TencentValueCallback() {
    }

    
    public final void onReceiveValue(Object value) {
    }
}
