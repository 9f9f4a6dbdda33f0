/*
 * Takes the list of cashier desks for a payment and decides how one is picked. With exactly one
 * entry, it selects that entry and starts payment on the VipActivity directly. Otherwise it opens
 * a CashierDeskDialog that lists the desks, and the dialog's pay listener acts on the activity.
 * invoke creates a fresh instance that holds the list in value and runs invokeSuspend immediately.
 */
package q7;

import com.dratedor.oversea.comic.model.CashierDeskItem;
import com.dratedor.oversea.comic.ui.vip.VipActivity;
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog;
import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CashierListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final VipActivity activity;

    public CashierListJob(VipActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object argument, Continuation completion) {
        CashierListJob cashierListJob = new CashierListJob(activity, completion);
        cashierListJob.value = argument;
        return cashierListJob;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        CashierListJob cashierListJob = (CashierListJob) create((List) argument, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cashierListJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list = (List) this.value;
        // Only size 1 skips the picker; an empty list and a list of several entries both reach the
        // dialog. A null list throws NullPointerException here.
        if (list.size() == 1) {
            // selectedCashier is set before startPay runs; PayHandler later reads this field to
            // get the pay channel type and detail.
            activity.selectedCashier = (CashierDeskItem) CollectionsKt.first(list);
            VipActivity.startPay(activity);
        } else {
            VipActivity instance = activity;
            int defaultValue = VipActivity.DEFAULT_VALUE;
            // Popup options: back press, outside touch and auto-dismiss all close it, the
            // background is shadowed and blurred, the popup is centered horizontally, offsets are
            // zero, and there is no anchor view or focus request.
            PopupInfo config = new PopupInfo();
            Boolean enabled = true;
            config.dismissOnBackPressed = enabled;
            config.dismissOnTouchOutside = enabled;
            config.autoDismiss = enabled;
            config.offsetX = 0;
            config.atView = null;
            config.popupCallback = null;
            config.hasShadowBg = enabled;
            config.hasBlurBg = enabled;
            config.offsetY = 0;
            config.centerHorizontal = true;
            config.requestFocus = false;

            CashierDeskDialog dialog = new CashierDeskDialog(instance);
            dialog.setCashierDeskList(list);
            // The pay listener wraps the activity, so callbacks from the dialog act on that same
            // VipActivity.
            dialog.setOnPayListener(new VipActivityCallbacks(instance, 6));
            // The config is attached before showPopup, so these options apply when the popup
            // opens.
            dialog.popupConfig = config;
            dialog.showPopup();
        }
        return Unit.INSTANCE;
    }
}
