/*
 * One-argument suspend lambda bound to a PopularViewModel that, when run, passes null to
 * historyList.weldenor. invoke builds a fresh copy through create for the given continuation and
 * runs it at once with Unit.
 */
package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PopularEmptyHandler extends SuspendLambda implements Function1<Object, Object> {
    public final PopularViewModel viewModel;

    public PopularEmptyHandler(PopularViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new PopularEmptyHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((PopularEmptyHandler) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only when the incoming value is a failed Result; the Unit passed by invoke goes
        // straight through.
        ResultKt.throwOnFailure(result);
        this.viewModel.historyList.weldenor(null);
        return Unit.INSTANCE;
    }
}
