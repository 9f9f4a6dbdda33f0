/*
 * Two-argument suspend block that is called with a CatalogDetail and a continuation. invoke passes
 * both to create, which copies the detail into a new instance bound to the same model. It then
 * runs that instance at once, and invokeSuspend checks the result before writing the detail and
 * incrementing page.
 */
package I6;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


/**
 * Publishes a CatalogDetail to the model's mutableSearchState and advances the model's page.
 */
public final class CatalogDetailSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogViewModel model;
    /**
     * Set only by create, so an instance made by the constructor alone has null here.
     */
    public Object value;

    public CatalogDetailSaver(CatalogViewModel catalogViewModel, Continuation completion) {
        super(2, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CatalogDetailSaver catalogDetailSaver = new CatalogDetailSaver(this.model, completion);
        catalogDetailSaver.value = value;
        return catalogDetailSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CatalogDetail, so a value of another type fails before
        // create runs, while null passes the cast.
        return ((CatalogDetailSaver) create((CatalogDetail) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CatalogDetail catalogDetail = (CatalogDetail) this.value;
        CatalogViewModel catalogViewModel = this.model;
        catalogViewModel.mutableSearchState.setValue(catalogDetail);
        // page has no bound here: each run adds exactly one, so N runs advance it by N.
        catalogViewModel.page++;
        return Unit.INSTANCE;
    }
}
