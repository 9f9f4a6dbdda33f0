/*
 * One-argument suspend lambda that, when run, passes a new CatalogDetail built from 0, 0, null, 7,
 * null to viewModel.mutableCatalog.weldenor. invoke creates a fresh instance for the continuation
 * through create and runs it at once.
 */
package j7;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.search.SearchViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ResetCatalogTask extends SuspendLambda implements Function1<Object, Object> {

    public final SearchViewModel viewModel;

    public ResetCatalogTask(SearchViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        // On a failed result this throws, and mutableCatalog is not touched.
        ResultKt.throwOnFailure(o);
        // A new CatalogDetail is built on every run, so repeated runs never share one.
        this.viewModel.mutableCatalog.weldenor(new CatalogDetail(0, 0, null, 7, null));
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new ResetCatalogTask(viewModel, continuation);
    }

    @Override
    public Object invoke(Object o) {
        return ((ResetCatalogTask) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }
}
