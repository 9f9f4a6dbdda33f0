/*
 * Two-argument suspend block run with a CatalogDetail. invoke casts it, create copies it into a
 * new instance bound to the same model, and invokeSuspend publishes it and increments page. The
 * result is checked first, so a failed result throws before either write.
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
 * Publishes a CatalogDetail to detailState, where CatalogDetailSaver writes mutableSearchState.
 * Both advance the same page counter.
 */
public final class DetailAppender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogViewModel model;
    /**
     * Filled only through create, so an instance built by the constructor alone has null here.
     */
    public Object value;

    public DetailAppender(CatalogViewModel catalogViewModel, Continuation completion) {
        super(2, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DetailAppender detailAppender = new DetailAppender(this.model, completion);
        detailAppender.value = value;
        return detailAppender;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetailAppender) create((CatalogDetail) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CatalogDetail catalogDetail = (CatalogDetail) this.value;
        CatalogViewModel catalogViewModel = this.model;
        catalogViewModel.detailState.setValue(catalogDetail);
        // Runs after the detail is written. Because CatalogDetailSaver also counts, each detail
        // published by either block adds one.
        catalogViewModel.page++;
        return Unit.INSTANCE;
    }
}
