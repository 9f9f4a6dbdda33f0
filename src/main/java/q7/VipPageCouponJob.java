/*
 * Receives a Coupon, which may be null, for a VipActivity and stores it on the activity. If the
 * coupon exists, it shows it in a coupon dialog with page source "vipPage"; if it is null, it
 * closes the activity. Unlike CancelPayCouponJob, a missing coupon ends the screen instead of only
 * hiding the coupon view.
 */
package q7;

import com.dratedor.oversea.comic.model.Coupon;
import com.dratedor.oversea.comic.ui.vip.VipActivity;
import B6.BaseEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.greenrobot.eventbus.EventBus;

public final class VipPageCouponJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final VipActivity activity;

    public VipPageCouponJob(VipActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object argument, Continuation completion) {
        VipPageCouponJob vipPageCouponJob = new VipPageCouponJob(activity, completion);
        vipPageCouponJob.value = argument;
        return vipPageCouponJob;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        VipPageCouponJob vipPageCouponJob = (VipPageCouponJob) create((Coupon) argument, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        vipPageCouponJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Coupon coupon = (Coupon) this.value;
        // The coupon is assigned first, so a null coupon is also recorded on the activity before
        // the activity finishes.
        activity.coupon = coupon;
        if (coupon == null) {
            activity.finish();
        } else {
            activity.getLoading().dismiss();
            // Posts event 1055 with the stored coupon, the same as the cancel-pay path; only the
            // pageSource value differs.
            EventBus.getDefault().post(new BaseEvent(1055, activity.coupon));
            activity.pageSource = "vipPage";
            VipActivity.showCouponDialog(activity, coupon);
        }
        return Unit.INSTANCE;
    }
}
