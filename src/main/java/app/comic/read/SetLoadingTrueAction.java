/*
 * Arity-two twin of ClearLoadingSuspendAction, bound to a ReadViewModel. create discards its first
 * argument, and invoke runs a fresh instance once with Unit without suspending. It differs from
 * ClearLoadingWithEvent only in the Boolean it stores.
 */
package app.comic.read;

import com.dratedor.oversea.comic.ui.read.ReadViewModel;

import B6.BaseEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.greenrobot.eventbus.EventBus;

/**
 * Sends BaseEvent 1028, then sets loadingLiveData to TRUE. The incoming argument is ignored.
 */
public final class SetLoadingTrueAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ReadViewModel viewModel;

  public SetLoadingTrueAction(ReadViewModel readViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = readViewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    ReadViewModel readViewModel = this.viewModel;
    EventBus.getDefault().post(new BaseEvent(1028, null));
    // LiveData.setValue must be called on the main thread, so whatever runs this block has to
    // dispatch there.
    readViewModel.loadingLiveData.setValue(Boolean.TRUE);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new SetLoadingTrueAction(this.viewModel, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    SetLoadingTrueAction setLoadingTrueAction = (SetLoadingTrueAction) create(obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    setLoadingTrueAction.invokeSuspend(unit);
    return unit;
  }
}
