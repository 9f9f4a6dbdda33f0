/*
 * Lazily produces one of two objects tied to a LivPayWebActivity, chosen by index at the moment
 * invoke runs.
 */
package app.click;

import android.webkit.WebView;

import com.dratedor.pay.livpay.LivPayWebActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// index selects the value supplied: 0 the activity's registered result, otherwise its WebView.
public final class WebViewSupplier extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final LivPayWebActivity activity;

    public WebViewSupplier(LivPayWebActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Registers a StartActivityForResult launcher whose callback ignores the result;
                // AndroidX requires this registration before the activity reaches STARTED, so
                // invoking index 0 later throws IllegalStateException.
                return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<androidx.activity.result.ActivityResult>) result -> { });
            default:
                // findViewById returns null when no view has this id, so callers may receive null.
                return (WebView) activity.findViewById(2131231867);
        }
    }
}
