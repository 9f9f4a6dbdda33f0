/*
 * Clears the exit retention state on MainViewModel as a suspend block that takes only its
 * continuation. invoke calls create to get a fresh instance bound to the same view model, then
 * runs its body at once with Unit as the resume value.
 */
package M6;

import com.dratedor.oversea.comic.ui.home.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ClearExitRetentionCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final MainViewModel viewModel;

    public ClearExitRetentionCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ClearExitRetentionCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClearExitRetentionCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so the state stays as it was.
        ResultKt.throwOnFailure(obj);
        this.viewModel.exitRetentionState.setValue(null);
        return Unit.INSTANCE;
    }
}
