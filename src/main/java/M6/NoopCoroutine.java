/*
 * A two-argument suspend block that ignores its argument and finishes at once with Unit, touching
 * no state.
 */
package M6;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoopCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // New instances always get arity 2, whatever arity the receiver was built with.
        return new NoopCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NoopCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrowing a failed resume value is its only possible effect besides returning.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
