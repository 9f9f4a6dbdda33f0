/*
 * One-argument suspend lambda that finishes a refresh on a PopularViewModel. It passes null to
 * loadState.weldenor, calls finishLoading, then the static updatePageState. invoke makes a fresh
 * copy per call through create and runs it with Unit.
 */
package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PopularRefreshHandler extends SuspendLambda implements Function1<Object, Object> {
    public final PopularViewModel viewModel;

    public PopularRefreshHandler(PopularViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new PopularRefreshHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((PopularRefreshHandler) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PopularViewModel viewModel = this.viewModel;
        // These are the same three steps, in the same order, as PopularErrorHandler uses, so
        // updatePageState runs after finishLoading here too.
        viewModel.loadState.weldenor(null);
        viewModel.finishLoading();
        PopularViewModel.updatePageState(viewModel);
        return Unit.INSTANCE;
    }
}
