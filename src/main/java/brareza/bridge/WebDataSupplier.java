/*
 * No-argument suppliers that read text from the current PayManager.session. urlSupplier (kind 0)
 * follows request, channel and detail; nameSupplier (any other kind) follows info, detail and
 * name. Every return path yields a non-null String, so callers never see null.
 */
package brareza.bridge;

import order.OrderDetail;
import order.OrderInfo;
import order.PayChannel;
import order.OrderRequest;

import session.OrderSession;

import pay.PayManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebDataSupplier extends Lambda<Object> implements Function0<Object> {
    public static final WebDataSupplier urlSupplier = new WebDataSupplier(0, 0);
    public static final WebDataSupplier nameSupplier = new WebDataSupplier(0, 1);
    public final int kind;

    public WebDataSupplier(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        String value;
        int kind = this.kind;
        String result = "";
        if (kind != 0) {
            // The session is read afresh on each invoke, so a replaced or cleared session is
            // reflected immediately.
            OrderSession session = PayManager.session;
            if (session != null) {
                // info must be an OrderInfo or null; another type throws ClassCastException.
                OrderInfo orderInfo = (OrderInfo) session.info;
                if (orderInfo != null) {
                    OrderDetail detail = orderInfo.detail;
                    if (!(detail == null || (value = detail.name) == null)) {
                        return value;
                    }
                }
            }
            // Reached when the session, info, detail or name is null, for example a session whose
            // info is still null.
            return "";
        }
        OrderSession requestSession = PayManager.session;
        if (requestSession != null) {
            // request must be an OrderRequest or null, otherwise this cast throws.
            OrderRequest orderRequest = (OrderRequest) requestSession.request;
            if (orderRequest != null) {
                PayChannel link = orderRequest.channel;
                if (link != null) {
                    value = link.detail;
                    if (!(value == null || (result = value) == null)) {
                        return result;
                    }
                }
            }
        }
        // Reached when session, request, channel or its detail is null, for example a request with
        // no channel.
        return "";
    }
}
