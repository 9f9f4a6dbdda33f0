/*
 * Captures no state and is built from an arity value alone. create always passes 2 and drops its
 * argument. invoke casts the first argument to Unit, so any other non-null value fails with
 * ClassCastException before anything is posted.
 */
package app.comic.read;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import B6.BaseEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Sends one BaseEvent with code 1023 and no payload. The Unit argument is ignored.
 */
public final class EmitUiEventOnStart extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * The arity comes from the caller; create uses 2, matching the two parameters of invoke.
   */
  public EmitUiEventOnStart(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    EventBus.getDefault().post(new BaseEvent(1023, null));
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new EmitUiEventOnStart(2, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    EmitUiEventOnStart emitUiEventOnStart = (EmitUiEventOnStart) create((Unit) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    emitUiEventOnStart.invokeSuspend(unit);
    return unit;
  }
}
