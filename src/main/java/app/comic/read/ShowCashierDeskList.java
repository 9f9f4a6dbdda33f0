/*
 * Picks a payment channel from a list of CashierDeskItem. With exactly one entry, it stores that
 * entry as the activity's cashier item and submits payment at once. Otherwise it opens a
 * CashierDeskDialog listing every entry, with a pay listener bound to the activity. create stores
 * the list in result, and invoke runs the body once with Unit.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.CashierDeskItem;
import com.dratedor.oversea.comic.ui.read.ReadActivity;
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowCashierDeskList extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;
  public final ReadActivity activity;

  public ShowCashierDeskList(ReadActivity readActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = readActivity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    List list = (List) this.result;
    // An empty list takes the dialog branch too, not the direct submit; a null list throws
    // NullPointerException on size().
    if (list.size() == 1) {
      // FinishPaymentAndReport reads activity.cashierItem to build the payment type, so this field
      // is set before submitPayment runs.
      this.activity.cashierItem = (CashierDeskItem) CollectionsKt.first(list);
      ReadActivity.submitPayment(this.activity);
    } else {
      int i = ReadActivity.defaultState;
      ReadActivity readActivity = this.activity;
      // Popup options are filled in field by field, then attached to the dialog as kaori before
      // miwatasu is called.
      com.lxj.xpopup.core.PopupInfo popupConfig = new com.lxj.xpopup.core.PopupInfo();
      Boolean enabled = Boolean.TRUE;
      popupConfig.liyuu = enabled;
      popupConfig.tamako = enabled;
      popupConfig.kazuya = enabled;
      popupConfig.yuu = 0;
      popupConfig.mochizou = null;
      popupConfig.tanaka = null;
      popupConfig.midori = enabled;
      popupConfig.kana = enabled;
      popupConfig.weldenor = 0;
      popupConfig.mio = true;
      popupConfig.shiori = false;
      CashierDeskDialog cashierDeskDialog = new CashierDeskDialog(readActivity);
      cashierDeskDialog.setCashierDeskList(list);
      cashierDeskDialog.setOnPayListener(new CashierPayListener(readActivity, 11));
      cashierDeskDialog.kaori = popupConfig;
      cashierDeskDialog.miwatasu();
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ShowCashierDeskList showCashierDeskList = new ShowCashierDeskList(this.activity, continuation);
    showCashierDeskList.result = obj;
    return showCashierDeskList;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ShowCashierDeskList showCashierDeskList = (ShowCashierDeskList) create((List) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    showCashierDeskList.invokeSuspend(unit);
    return unit;
  }
}
