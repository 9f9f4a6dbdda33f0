/*
 * Deferred getters bound to one BrareZaWebActivity; each invoke repeats its work instead of
 * caching the result. The launcher path uses StartActivityForResult with a callback that ignores
 * every result, so results reach no code here.
 */
package brareza.bridge;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import android.webkit.WebView;

import com.dratedor.pay.brareza.BrareZaWebActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 registers the activity's result launcher. Any other kind looks up the WebView by resource
 * id.
 */
public final class WebViewSupplier extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final BrareZaWebActivity activity;

    public WebViewSupplier(BrareZaWebActivity brareZaWebActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = brareZaWebActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BrareZaWebActivity brareZaWebActivity = this.activity;
        switch (kind) {
            case 0:
                ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                // Empty handler: whatever the launched activity returns is discarded.
                ActivityResultCallback<ActivityResult> multiModeHandler = result -> { };
                // AndroidX throws IllegalStateException if registration happens once the activity
                // is STARTED or later, so kind 0 must be invoked before that, such as during
                // creation.
                return brareZaWebActivity.registerForActivityResult(contract, multiModeHandler);
            default:
                // Resource id of the activity's WebView
                return (WebView) brareZaWebActivity.findViewById(2131231867);
        }
    }
}
