/*
 * Pushes a Coupon, possibly null, into the reading screen. It updates the coupon float view and
 * stores the coupon on the pay dialog, redrawing the dialog while it is showing. It then asks the
 * pay view model to show that the coupon was applied. Unlike ApplyCouponAndRefresh, it never
 * refreshes the pay view model. create stores the coupon in result, and invoke runs the body once.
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

public final class ShowCouponPayDialogAndSync extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;
  public final ReadActivity activity;

  public ShowCouponPayDialogAndSync(ReadActivity readActivity, Continuation continuation) {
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
    // showCouponApplied runs only when the dialog is showing and the coupon is non-null. A null
    // coupon still reaches the float view and setCoupon but skips this step.
    if (this.activity.getPayDialog().isShowing() && coupon != null) {
      this.activity.getPayViewModel().showCouponApplied();
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ShowCouponPayDialogAndSync showCouponPayDialogAndSync = new ShowCouponPayDialogAndSync(this.activity, continuation);
    showCouponPayDialogAndSync.result = obj;
    return showCouponPayDialogAndSync;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ShowCouponPayDialogAndSync showCouponPayDialogAndSync = (ShowCouponPayDialogAndSync) create((Coupon) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    showCouponPayDialogAndSync.invokeSuspend(unit);
    return unit;
  }
}
