/*
 * Two-argument suspend block that publishes a List to the model's listState. invoke casts the
 * first argument to List, and create stores it in a fresh instance bound to the same model. That
 * instance's invokeSuspend then writes it, and unlike the CatalogDetail blocks it leaves page
 * unchanged.
 */
package I6;

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CatalogListSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogViewModel model;
    /**
     * Holds the list handed to create; invokeSuspend reads it back.
     */
    public Object list;

    public CatalogListSaver(CatalogViewModel catalogViewModel, Continuation completion) {
        super(2, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final Continuation create(Object list, Continuation completion) {
        CatalogListSaver catalogListSaver = new CatalogListSaver(this.model, completion);
        catalogListSaver.list = list;
        return catalogListSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CatalogListSaver) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list = (List) this.list;
        this.model.listState.setValue(list);
        return Unit.INSTANCE;
    }
}
