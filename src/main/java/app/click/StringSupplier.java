/*
 * Supplies strings from PayManager.session as Kotlin Function0 lambdas. The two shared instances
 * differ only in kind and read the session each time invoke runs, so they reflect whatever session
 * is current at that moment. Each step of the chain is null-checked, so an absent session or field
 * yields an empty string rather than an exception.
 */
package app.click;

import order.OrderDetail;
import order.OrderInfo;
import order.OrderRequest;
import order.PayChannel;

import session.OrderSession;

import pay.PayManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// kind 0 supplies the request token, any other kind the order detail value; "" when absent.
public final class StringSupplier extends Lambda<Object> implements Function0<Object> {
    public final static StringSupplier TOKEN_SUPPLIER = new StringSupplier(0, 0);
    public final static StringSupplier SECOND_SUPPLIER = new StringSupplier(0, 1);
    public final int kind;

    /**
     * arity is passed to Lambda; both shared instances use 0, which matches the no-argument invoke
     * of Function0.
     */
    public StringSupplier(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OrderSession session = PayManager.session;
                if (session != null) {
                    // The cast throws ClassCastException if session.request holds another type; a
                    // null request passes the cast and falls through to the empty string.
                    OrderRequest request = (OrderRequest) session.request;
                    if (request != null) {
                        PayChannel tokenInfo = request.channel;
                        if (tokenInfo != null) {
                            String token = tokenInfo.detail;
                            if (token != null) {
                                return token;
                            }
                        }
                    }
                }
                return "";
            }
            default: {
                OrderSession session = PayManager.session;
                if (session != null) {
                    // Same pattern as the request branch: a non-OrderInfo value throws at the
                    // cast, while null falls through to the empty string.
                    OrderInfo info = (OrderInfo) session.info;
                    if (info != null) {
                        OrderDetail detail = info.detail;
                        if (detail != null) {
                            String value = detail.name;
                            if (value != null) {
                                return value;
                            }
                        }
                    }
                }
                return "";
            }
        }
    }
}
