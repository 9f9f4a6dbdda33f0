/*
 * Two-argument suspend lambda that handles an error for a PopularViewModel. It passes null to
 * loadState.weldenor, calls finishLoading and then the static updatePageState. The error itself is
 * not kept: create drops it and builds a copy holding only the view model and the continuation.
 */
package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PopularErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PopularViewModel viewModel;

    public PopularErrorHandler(PopularViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object error, Continuation continuation) {
        return new PopularErrorHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object error, Object continuation) {
        // The first argument is cast to Exception before create, so a non-null value of any other
        // type throws ClassCastException here.
        return ((PopularErrorHandler) create((Exception) error, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PopularViewModel viewModel = this.viewModel;
        viewModel.loadState.weldenor(null);
        viewModel.finishLoading();
        PopularViewModel.updatePageState(viewModel);
        return Unit.INSTANCE;
    }
}
