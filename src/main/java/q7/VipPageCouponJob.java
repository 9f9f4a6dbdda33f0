package q7;

import bus.EventHub;
import com.dratedor.oversea.comic.model.Coupon;
import com.dratedor.oversea.comic.ui.vip.VipActivity;
import continuation.Resumable;
import core.VoidResult;
import coroutine.SuspendTask;
import B6.BaseEvent;
import functions.BinaryFunction;
import result.ResultChecks;

public final class VipPageCouponJob extends SuspendTask implements BinaryFunction {
    public Object value;
    public final VipActivity activity;

    public VipPageCouponJob(VipActivity activity, Resumable completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Resumable create(Object argument, Resumable completion) {
        VipPageCouponJob vipPageCouponJob = new VipPageCouponJob(activity, completion);
        vipPageCouponJob.value = argument;
        return vipPageCouponJob;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        // The argument must be a Coupon or null; any other type throws ClassCastException.
        VipPageCouponJob vipPageCouponJob = (VipPageCouponJob) create((Coupon) argument, (Resumable) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        vipPageCouponJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.rethrowFailure(result);
        Coupon coupon = (Coupon) this.value;
        // Stored even when null, so the activity drops any earlier coupon.
        activity.coupon = coupon;
        // No coupon closes the page instead of leaving it without an offer.
        if (coupon == null) {
            activity.finish();
        } else {
            activity.getLoading().hide();
            EventHub.getInstance().publish(new BaseEvent(1055, activity.coupon));
            // Set before the dialog opens; CancelPayCouponJob uses "vipPageCancelPay" for the same
            // steps.
            activity.pageSource = "vipPage";
            VipActivity.showCouponDialog(activity, coupon);
        }
        return VoidResult.INSTANCE;
    }
}
