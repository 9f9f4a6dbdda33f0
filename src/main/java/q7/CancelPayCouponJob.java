package q7;

import app.binding.VipBinding;
import bus.EventHub;
import com.dratedor.oversea.comic.model.Coupon;
import com.dratedor.oversea.comic.ui.vip.VipActivity;
import continuation.Resumable;
import core.VoidResult;
import coroutine.SuspendTask;
import B6.BaseEvent;
import functions.BinaryFunction;
import result.ResultChecks;

public final class CancelPayCouponJob extends SuspendTask implements BinaryFunction {
    public Object value;
    public final VipActivity activity;

    public CancelPayCouponJob(VipActivity activity, Resumable completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Resumable create(Object argument, Resumable completion) {
        CancelPayCouponJob cancelPayCouponJob = new CancelPayCouponJob(activity, completion);
        cancelPayCouponJob.value = argument;
        return cancelPayCouponJob;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        CancelPayCouponJob cancelPayCouponJob = (CancelPayCouponJob) create((Coupon) argument, (Resumable) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        cancelPayCouponJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.rethrowFailure(result);
        Coupon coupon = (Coupon) this.value;
        // Cleared to null when nothing arrives, keeping the activity in step with the result.
        activity.coupon = coupon;
        // Same steps as VipPageCouponJob but with its own page source; a missing coupon keeps the
        // activity open.
        if (coupon != null) {
            activity.getLoading().hide();
            EventHub.getInstance().publish(new BaseEvent(1055, activity.coupon));
            activity.pageSource = "vipPageCancelPay";
            VipActivity.showCouponDialog(activity, coupon);
        } else {
            ((VipBinding) activity.getBinding()).couponView.setVisibility(8);
        }
        return VoidResult.INSTANCE;
    }
}
