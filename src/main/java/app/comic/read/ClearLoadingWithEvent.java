/*
 * Two-argument block whose first argument is discarded, because create carries only the view model
 * and the continuation into the new instance. invoke casts the second argument to Continuation,
 * builds that instance and runs invokeSuspend with Unit. The body completes without suspending and
 * returns Unit.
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
 * Sends BaseEvent 1028, then sets loadingLiveData to FALSE. The incoming argument is ignored.
 */
public final class ClearLoadingWithEvent extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ReadViewModel viewModel;

  public ClearLoadingWithEvent(ReadViewModel readViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = readViewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    ReadViewModel readViewModel = this.viewModel;
    EventBus.getDefault().post(new BaseEvent(1028, null));
    readViewModel.loadingLiveData.setValue(Boolean.FALSE);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ClearLoadingWithEvent(this.viewModel, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // obj reaches create uncast, so any value is accepted as the first argument; a second argument
    // that is not a Continuation fails the cast with ClassCastException.
    ClearLoadingWithEvent clearLoadingWithEvent = (ClearLoadingWithEvent) create(obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    clearLoadingWithEvent.invokeSuspend(unit);
    return unit;
  }
}
