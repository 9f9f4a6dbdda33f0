package I6;

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;

import core.UnitValue;
import coroutines.ContinuationCallback;
import functions.BinaryFunction;
import results.ResultChecks;
import suspension.SuspendBlock;

import java.util.List;

/**
 * Two-argument suspend block that publishes a List to the model's listState. Every copy made
 * through create shares the same model.
 */
public final class CatalogListSaver extends SuspendBlock implements BinaryFunction {
    public final CatalogViewModel model;
    public Object list;

    public CatalogListSaver(CatalogViewModel catalogViewModel, ContinuationCallback completion) {
        super(2, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final ContinuationCallback create(Object list, ContinuationCallback completion) {
        CatalogListSaver catalogListSaver = new CatalogListSaver(this.model, completion);
        catalogListSaver.list = list;
        return catalogListSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh copy holding its own list. A first argument that is not a List
        // throws ClassCastException.
        return ((CatalogListSaver) create((List) obj, (ContinuationCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        List list = (List) this.list;
        this.model.listState.setValue(list);
        return UnitValue.INSTANCE;
    }
}
