/*
 * One-argument suspend lambda that, when run, passes an empty list to
 * viewModel.mutableResults.weldenor. Each invoke builds a new instance for the given continuation
 * through create and runs its body at once with Unit.
 */
package j7;

import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ClearResultsTask extends SuspendLambda implements Function1<Object, Object> {

    public final SearchViewModel viewModel;

    public ClearResultsTask(SearchViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        // A failed result is rethrown here before the results list is touched.
        ResultKt.throwOnFailure(o);
        this.viewModel.mutableResults.weldenor(CollectionsKt.emptyList());
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new ClearResultsTask(viewModel, continuation);
    }

    @Override
    public Object invoke(Object o) {
        return ((ClearResultsTask) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

}
