/*
 * One-argument suspend block that sets the model's detailState to null when run. invoke builds a
 * fresh instance through create, bound to the same model and the given continuation, and runs it
 * at once with Unit, so each call works on its own copy.
 */
package I6;

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;


public final class CatalogClearer extends SuspendLambda implements Function1<Object, Object> {
    public final CatalogViewModel model;

    public CatalogClearer(CatalogViewModel catalogViewModel, Continuation completion) {
        super(1, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new CatalogClearer(this.model, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Continuation, so any other type throws ClassCastException before
        // detailState is touched.
        return ((CatalogClearer) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs before the write, so a throw leaves detailState unchanged. page is not
        // touched.
        ResultKt.throwOnFailure(result);
        this.model.detailState.setValue(null);
        return Unit.INSTANCE;
    }
}
