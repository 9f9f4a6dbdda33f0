/*
 * Takes a Coupon and pushes it into the reading screen. It updates the coupon float view and
 * stores the coupon on the pay dialog, redrawing the dialog only while it is showing. It then
 * refreshes the pay view model. invoke builds a fresh instance through create, which keeps the
 * Coupon in result, and runs invokeSuspend once with Unit. Nothing in the body suspends, so it
 * finishes before invoke returns.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.Coupon;
import com.dratedor.oversea.comic.ui.read.ReadActivity;
import com.dratedor.oversea.comic.view.dialog.PayDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyCouponAndRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Holds the Coupon argument set by create; it is separate from the resume value passed into
   * invokeSuspend.
   */
  public Object result;
  public final ReadActivity activity;

  public ApplyCouponAndRefresh(ReadActivity readActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = readActivity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Coupon coupon = (Coupon) this.result;
    ReadActivity.updateCouponFloatView(this.activity, coupon);
    PayDialog payDialog = this.activity.getPayDialog();
    payDialog.setCoupon(coupon);
    if (payDialog.isShowing()) {
      payDialog.updateCoupon();
    }
    // The refresh runs for every call, whether the coupon is null or not and whether the dialog is
    // showing or not.
    this.activity.getPayViewModel().refresh();
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ApplyCouponAndRefresh applyCouponAndRefresh = new ApplyCouponAndRefresh(this.activity, continuation);
    applyCouponAndRefresh.result = obj;
    return applyCouponAndRefresh;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ApplyCouponAndRefresh applyCouponAndRefresh = (ApplyCouponAndRefresh) create((Coupon) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    applyCouponAndRefresh.invokeSuspend(unit);
    return unit;
  }
}
