/*
 * A two-argument Kotlin suspend lambda whose body only rethrows a failed result and otherwise
 * returns Unit. invoke casts its first argument to Unit, so any other non-null value throws
 * ClassCastException. It then creates a fresh instance bound to the given continuation and runs
 * its body immediately, without storing the value.
 */
package d7;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScopedSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public ScopedSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScopedSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ScopedSuspendLambda lambda = (ScopedSuspendLambda) create((Unit) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
