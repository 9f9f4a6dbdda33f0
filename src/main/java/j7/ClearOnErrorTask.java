/*
 * Two-argument suspend lambda that, when run, passes an empty list to
 * viewModel.mutableResults.weldenor. invoke ignores its first argument, builds a fresh instance
 * bound to the same view model through create, and runs its body at once.
 */
package j7;

import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearOnErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchViewModel viewModel;

    public ClearOnErrorTask(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        // Rethrows if the resumed result is a failure, so nothing is cleared in that case.
        ResultKt.throwOnFailure(o);
        this.viewModel.mutableResults.weldenor(CollectionsKt.emptyList());
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object e, Continuation continuation) {
        return new ClearOnErrorTask(viewModel, continuation);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((ClearOnErrorTask) create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }
}
