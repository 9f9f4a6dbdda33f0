/*
 * Two-argument suspend lambda whose body only rethrows a failed resumption result and otherwise
 * returns Unit.
 */
package j7;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoOpSuspendAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        // do nothing
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        // The first argument is ignored, and the arity is always 2 here, whatever the constructor
        // first received.
        return new NoOpSuspendAction(2, continuation);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((NoOpSuspendAction) create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

}
