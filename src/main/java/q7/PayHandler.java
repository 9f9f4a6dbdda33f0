/*
 * Starts payment for a PayItem from a VipActivity. It builds an OrderRequest from the item, the
 * cashier desk chosen on the activity and the user in AppState, and hands it to
 * PayManager.startPayment. It then records the price, currency and order id with EventTracker.
 * Missing pieces are replaced by defaults instead of failing, so a payment can start with no
 * selected desk and no user. invoke creates a fresh instance that holds the item in value and runs
 * invokeSuspend immediately.
 */
package q7;

import J.CaptureLambda;
import analytics.EventTracker;
import com.dratedor.oversea.comic.model.CashierDeskItem;
import com.dratedor.oversea.comic.model.PayItem;
import com.dratedor.oversea.comic.model.User;
import com.dratedor.oversea.comic.ui.vip.VipActivity;
import kotlin.Pair;
import order.OrderRequest;
import order.PayChannel;
import order.ProductInfo;
import order.UserInfo;
import pay.PayManager;
import state.AppState;

import kotlin.collections.MapsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PayHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final VipActivity activity;

    public PayHandler(VipActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object argument, Continuation completion) {
        PayHandler payHandler = new PayHandler(activity, completion);
        payHandler.value = argument;
        return payHandler;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        PayHandler payHandler = (PayHandler) create((PayItem) argument, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        payHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PayItem payItem = (PayItem) this.value;
        PayManager manager = PayManager.instance;
        String orderId = payItem.getOrderId();
        CashierDeskItem cashierItem = activity.selectedCashier;
        String type;
        // If no desk is selected, or the desk's type is null, the channel type falls back to
        // "GooglePay". CashierListJob sets selectedCashier when only one desk is offered.
        if (cashierItem == null || (type = cashierItem.getType()) == null) {
            type = "GooglePay";
        }
        // The selected desk is read again for the detail, which defaults to an empty string.
        CashierDeskItem detailItem = activity.selectedCashier;
        String detail;
        if (detailItem == null || (detail = detailItem.getDetail()) == null) {
            detail = "";
        }
        PayChannel itemInfo = new PayChannel(type, detail);
        String sku = payItem.getSku();
        String price = payItem.getPrice();
        String currency = payItem.getCurrency();
        ProductInfo priceInfo = new ProductInfo(sku, price, currency);
        String idNumber;
        // AppState.user is read separately for each field; with no user, both the id number and
        // the name become empty strings.
        User user = AppState.user;
        if (user == null || (idNumber = user.getIdNumber()) == null) {
            idNumber = "";
        }
        String userName;
        user = AppState.user;
        if (user == null || (userName = user.getUserName()) == null) {
            userName = "";
        }
        UserInfo userInfo = new UserInfo(idNumber, userName);
        // The order is sent first; the CaptureLambda (kind 14) carries payItem and the activity for the
        // reply.
        manager.startPayment(activity, new OrderRequest(orderId, itemInfo, priceInfo, userInfo), new CaptureLambda(14, payItem, activity));
        // The tracking map is built after startPayment returns. It uses the item's own price,
        // currency and order id, in that order.
        Pair[] pairs = new Pair[3];
        String price2 = payItem.getPrice();
        pairs[0] = new Pair("price", price2);
        String currency2 = payItem.getCurrency();
        pairs[1] = new Pair("currency", currency2);
        String orderId2 = payItem.getOrderId();
        pairs[2] = new Pair("orderId", orderId2);
        EventTracker.track(activity, MapsKt.mapOf(pairs));
        return Unit.INSTANCE;
    }
}
