/*
 * One-argument suspend lambda that, when run, passes a new CatalogDetail built from 0, 0, null, 7,
 * null to viewModel.mutableHotWords.weldenor. invoke creates a fresh instance for the continuation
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

public final class ResetCatalogDetailAction extends SuspendLambda implements Function1<Object, Object> {

    public final SearchViewModel viewModel;

    public ResetCatalogDetailAction(final SearchViewModel viewModel, final Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        // On a failed result this throws, and mutableHotWords is not touched.
        ResultKt.throwOnFailure(o);
        // A new CatalogDetail is built on every run, so repeated runs never share one.
        this.viewModel.mutableHotWords.weldenor(new CatalogDetail(0, 0, null, 7, null));
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new ResetCatalogDetailAction(viewModel, continuation);
    }

    @Override
    public Object invoke(Object o) {
        return ((ResetCatalogDetailAction) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }
}
