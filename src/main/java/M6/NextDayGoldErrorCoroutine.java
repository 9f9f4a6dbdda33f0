/*
 * Responds to a failure by setting MainViewModel's next-day gold state to null, as a two-argument
 * suspend block. invoke casts the first argument to Exception and the second to the continuation,
 * but create discards the exception, so the body's only effect is clearing the state.
 */
package M6;

import com.dratedor.oversea.comic.ui.home.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NextDayGoldErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;

    public NextDayGoldErrorCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NextDayGoldErrorCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NextDayGoldErrorCoroutine) create((Exception) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value is a failure it is rethrown and the state is left unchanged.
        ResultKt.throwOnFailure(obj);
        this.viewModel.nextDayGoldState.setValue(null);
        return Unit.INSTANCE;
    }
}
