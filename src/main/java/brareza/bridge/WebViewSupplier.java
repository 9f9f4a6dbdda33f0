package brareza.bridge;

import O2.buds_2;

import android.webkit.WebView;

import com.dratedor.pay.brareza.BrareZaWebActivity;

import A6.MultiModeHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 delegates to the activity's kaori method. Any other kind looks up the WebView by resource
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
                buds_2 contract = new buds_2(3);
                MultiModeHandler multiModeHandler = new MultiModeHandler(7);
                return brareZaWebActivity.kaori(contract, multiModeHandler);
            // findViewById yields null before the layout is set or if the id is absent, so callers
            // can receive null.
            default:
                // Resource id of the activity's WebView
                return (WebView) brareZaWebActivity.findViewById(2131231867);
        }
    }
}
