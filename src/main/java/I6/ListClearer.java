/*
 * invoke makes a fresh instance through create, bound to the same model and the given
 * continuation, and runs it at once with Unit. invokeSuspend checks the result first, so a failure
 * throws before listState is written.
 */
package I6;

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;


/**
 * One-argument suspend block that sets the model's listState to null. page is left as
 * it is.
 */
public final class ListClearer extends SuspendLambda implements Function1<Object, Object> {
    public final CatalogViewModel model;

    public ListClearer(CatalogViewModel catalogViewModel, Continuation completion) {
        super(1, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ListClearer(this.model, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Continuation argument throws ClassCastException before anything is cleared.
        return ((ListClearer) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.model.listState.setValue(null);
        return Unit.INSTANCE;
    }
}
