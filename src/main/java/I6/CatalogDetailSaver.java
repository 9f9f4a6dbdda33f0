package I6;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;

import core.UnitValue;
import coroutines.ContinuationCallback;
import functions.BinaryFunction;
import results.ResultChecks;
import suspension.SuspendBlock;

/**
 * Publishes a CatalogDetail to the model's mutableSearchState and counts it in searchTotalSize.
 */
public final class CatalogDetailSaver extends SuspendBlock implements BinaryFunction {
    public final CatalogViewModel model;
    public Object value;

    public CatalogDetailSaver(CatalogViewModel catalogViewModel, ContinuationCallback completion) {
        super(2, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        CatalogDetailSaver catalogDetailSaver = new CatalogDetailSaver(this.model, completion);
        catalogDetailSaver.value = value;
        return catalogDetailSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CatalogDetailSaver) create((CatalogDetail) obj, (ContinuationCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs before any model write, so if it throws, neither the state nor the counter changes.
        ResultChecks.throwOnFailure(result);
        CatalogDetail catalogDetail = (CatalogDetail) this.value;
        CatalogViewModel catalogViewModel = this.model;
        catalogViewModel.mutableSearchState.setValue(catalogDetail);
        // Grows by one per published value, a null one included. Nothing here resets it.
        catalogViewModel.searchTotalSize++;
        return UnitValue.INSTANCE;
    }
}
