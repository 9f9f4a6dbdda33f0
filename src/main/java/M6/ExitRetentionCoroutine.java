/*
 * Publishes a received ExitRetention value into MainViewModel's exit retention state from a
 * two-argument suspend block. create copies the argument into L$0 of a new instance, and
 * invokeSuspend reads it back and sets it on the state, so the value passes from invoke through
 * create to the body.
 */
package M6;

import com.dratedor.oversea.comic.model.ExitRetention;
import com.dratedor.oversea.comic.ui.home.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExitRetentionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument handed to create until invokeSuspend reads it; an instance made by the
     * constructor alone leaves it null.
     */
    public Object L$0;
    public final MainViewModel viewModel;

    public ExitRetentionCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ExitRetentionCoroutine exitRetentionCoroutine = new ExitRetentionCoroutine(this.viewModel, continuation);
        exitRetentionCoroutine.L$0 = obj;
        return exitRetentionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ExitRetentionCoroutine) create((ExitRetention) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ExitRetention exitRetention = (ExitRetention) this.L$0;
        this.viewModel.exitRetentionState.setValue(exitRetention);
        return Unit.INSTANCE;
    }
}
