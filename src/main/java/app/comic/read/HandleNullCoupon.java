/*
 * Reacts to a coupon lookup. A null Coupon argument triggers a refresh of the activity's pay view
 * model, and a non-null coupon does nothing. create stores the argument in result, and invoke runs
 * the body once with Unit.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.Coupon;
import com.dratedor.oversea.comic.ui.read.ReadActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HandleNullCoupon extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;
  public final ReadActivity activity;

  public HandleNullCoupon(ReadActivity readActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = readActivity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Coupon coupon = (Coupon) this.result;
    // Null is the only case that refreshes, whereas ApplyCouponAndRefresh refreshes for every
    // coupon.
    if (coupon == null) {
      int i = ReadActivity.defaultState;
      this.activity.getPayViewModel().refresh();
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    HandleNullCoupon handleNullCoupon = new HandleNullCoupon(this.activity, continuation);
    handleNullCoupon.result = obj;
    return handleNullCoupon;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    HandleNullCoupon handleNullCoupon = (HandleNullCoupon) create((Coupon) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    handleNullCoupon.invokeSuspend(unit);
    return unit;
  }
}
