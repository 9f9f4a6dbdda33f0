/*
 * Coroutine body whose only input is its continuation; it sets the view model's mutableProgress to
 * null. invoke builds a new instance through create, bound to the same view model, and runs it
 * straight away with Unit as the resume value.
 */
package app.comic.read;

import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ClearPrevErrorTask extends SuspendLambda implements Function1<Object, Object> {
    public final ReadViewModel viewModel;

    public ClearPrevErrorTask(ReadViewModel readViewModel, Continuation completion) {
        super(1, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ClearPrevErrorTask(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClearPrevErrorTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The body never suspends, so mutableProgress is cleared before invoke returns.
        this.viewModel.mutableProgress.setValue(null);
        return Unit.INSTANCE;
    }
}
