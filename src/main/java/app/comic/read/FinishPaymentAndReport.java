/*
 * Turns a PayItem into an order. It builds an OrderRequest from the item's order id, the
 * activity's chosen cashier item and the signed-in user in AppState. It submits that request
 * through PaymentService with a callback bound to the activity and the item. It then reports
 * price, currency and order id to EventTracker. create stores the PayItem in result, and invoke
 * runs the body once with Unit without suspending.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.CashierDeskItem;
import com.dratedor.oversea.comic.model.PayItem;
import com.dratedor.oversea.comic.model.User;
import com.dratedor.oversea.comic.ui.read.ReadActivity;

import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import J.CaptureLambda;
import order.OrderRequest;
import order.PaymentType;
import order.ProductInfo;
import order.UserInfo;
import payment.PaymentService;
import analytics.EventTracker;
import state.AppState;

public final class FinishPaymentAndReport extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;
  public final ReadActivity activity;

  public FinishPaymentAndReport(ReadActivity readActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = readActivity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    PayItem payItem = (PayItem) this.result;
    PaymentService paymentService = PaymentService.INSTANCE;
    String id = payItem.getOrderId();
    ReadActivity readActivity = this.activity;
    CashierDeskItem cashierDeskItem = readActivity.cashierItem;
    String type;
    // With no cashier item, or one whose type is null, the type falls back to the hard-coded
    // default string. Type and detail fall back independently, so a cashier item with a type but
    // no detail yields that type and an empty detail.
    if (cashierDeskItem == null || (type = cashierDeskItem.getType()) == null) {
      type = "GooglePay";
    }
    CashierDeskItem cashierDeskItem2 = readActivity.cashierItem;
    String userName = "";
    String detail;
    if (cashierDeskItem2 == null || (detail = cashierDeskItem2.getDetail()) == null) {
      detail = "";
    }
    PaymentType paymentType = new PaymentType(type, detail);
    ProductInfo productInfo = new ProductInfo(payItem.getSku(), payItem.getPrice(), payItem.getCurrency());
    User user = AppState.user;
    String idNumber;
    // A missing user, or a null id number or name, becomes an empty string, so UserInfo never
    // receives null from these two fields.
    if (user == null || (idNumber = user.getIdNumber()) == null) {
      idNumber = "";
    }
    User user2 = AppState.user;
    if (user2 != null) {
      String name = user2.getUserName();
      if (name != null) {
        userName = name;
      }
    }
    UserInfo userInfo = new UserInfo(idNumber, userName);
    // The store's purchase token is verified against this order.
    readActivity.getPayViewModel().setCurrentPayItem(payItem);
    paymentService.submitOrder(readActivity, new OrderRequest(id, paymentType, productInfo, userInfo), new CaptureLambda(8, readActivity, payItem));
    // The report is built once submitOrder returns, whatever the payment outcome. It takes price
    // and currency from the PayItem, not from the cashier item.
    Map mapOf = MapsKt.mapOf(new Pair("price", payItem.getPrice()), new Pair("currency", payItem.getCurrency()), new Pair("orderId", payItem.getOrderId()));
    EventTracker.track(readActivity, mapOf);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    FinishPaymentAndReport finishPaymentAndReport = new FinishPaymentAndReport(this.activity, continuation);
    finishPaymentAndReport.result = obj;
    return finishPaymentAndReport;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    FinishPaymentAndReport finishPaymentAndReport = (FinishPaymentAndReport) create((PayItem) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    finishPaymentAndReport.invokeSuspend(unit);
    return unit;
  }
}
