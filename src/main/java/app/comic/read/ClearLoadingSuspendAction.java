/*
 * Arity-one counterpart of SetLoadingTrueAction. invoke receives only a continuation, and create
 * copies the bound view model into a new instance. invokeSuspend then runs straight through with
 * Unit, since nothing in it suspends. ClearLoadingOnSuspend has the same shape but stores FALSE,
 * while here the final LiveData value is TRUE.
 */
package app.comic.read;

import com.dratedor.oversea.comic.ui.read.ReadViewModel;

import B6.BaseEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;

/**
 * One-argument block that sends BaseEvent 1028 and sets loadingLiveData to TRUE, the same as
 * SetLoadingTrueAction.
 */
public final class ClearLoadingSuspendAction extends SuspendLambda implements Function1<Object, Object> {
  public final ReadViewModel viewModel;

  public ClearLoadingSuspendAction(ReadViewModel readViewModel, Continuation continuation) {
    super(1, continuation);
    this.viewModel = readViewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only if the resume value is a Result failure; invoke always passes Unit, so on that
    // path execution simply continues.
    ResultKt.throwOnFailure(result);
    ReadViewModel readViewModel = this.viewModel;
    EventBus.getDefault().post(new BaseEvent(1028, null));
    // setValue is the main-thread LiveData setter, so callers must dispatch this block to the main
    // thread.
    readViewModel.loadingLiveData.setValue(Boolean.TRUE);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new ClearLoadingSuspendAction(this.viewModel, continuation);
  }

  @Override
  public final Object invoke(Object obj) {
    ClearLoadingSuspendAction clearLoadingSuspendAction = (ClearLoadingSuspendAction) create((Continuation) obj);
    Unit unit = Unit.INSTANCE;
    clearLoadingSuspendAction.invokeSuspend(unit);
    return unit;
  }
}
