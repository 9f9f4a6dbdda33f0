/*
 * Handles a Coupon, which may be null, for a VipActivity. It stores the coupon on the activity. If
 * the coupon exists, it shows it in a coupon dialog; if not, it hides the coupon view. invoke
 * builds a fresh instance through create, which keeps the argument in value, then runs
 * invokeSuspend at once and returns Unit.
 */
package q7;

import com.dratedor.oversea.comic.databinding.ActivityVipBinding;
import com.dratedor.oversea.comic.model.Coupon;
import com.dratedor.oversea.comic.ui.vip.VipActivity;
import B6.BaseEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.greenrobot.eventbus.EventBus;

public final class CancelPayCouponJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final VipActivity activity;

    public CancelPayCouponJob(VipActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object argument, Continuation completion) {
        CancelPayCouponJob cancelPayCouponJob = new CancelPayCouponJob(activity, completion);
        cancelPayCouponJob.value = argument;
        return cancelPayCouponJob;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        CancelPayCouponJob cancelPayCouponJob = (CancelPayCouponJob) create((Coupon) argument, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cancelPayCouponJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Coupon coupon = (Coupon) this.value;
        // The coupon is stored before the null check, so a null result also clears any coupon the
        // activity held before.
        activity.coupon = coupon;
        if (coupon != null) {
            activity.getLoading().dismiss();
            // The event carries activity.coupon, which equals coupon at this point. pageSource
            // gets the cancel-pay value just before showCouponDialog runs.
            EventBus.getDefault().post(new BaseEvent(1055, activity.coupon));
            activity.pageSource = "vipPageCancelPay";
            VipActivity.showCouponDialog(activity, coupon);
        } else {
            ((ActivityVipBinding) activity.getBinding()).couponView.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
