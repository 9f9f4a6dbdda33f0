/*
 * A one-parameter Kotlin suspend lambda that completes straight away with Unit. invoke makes a new
 * instance attached to the caller's continuation and calls invokeSuspend with Unit, which throws
 * only when handed a failed result and otherwise returns Unit.
 */
package d7;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SuspendUnitLambda extends SuspendLambda implements Function1<Object, Object> {
    public SuspendUnitLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new SuspendUnitLambda(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        SuspendUnitLambda lambda = (SuspendUnitLambda) create((Continuation) completion);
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
