package I6;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;

import core.UnitValue;
import coroutines.ContinuationCallback;
import functions.BinaryFunction;
import results.ResultChecks;
import suspension.SuspendBlock;

/**
 * Publishes a CatalogDetail to detailState, where CatalogDetailSaver writes mutableSearchState.
 * Both bump the same searchTotalSize counter.
 */
public final class DetailAppender extends SuspendBlock implements BinaryFunction {
    public final CatalogViewModel model;
    public Object value;

    public DetailAppender(CatalogViewModel catalogViewModel, ContinuationCallback completion) {
        super(2, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        DetailAppender detailAppender = new DetailAppender(this.model, completion);
        detailAppender.value = value;
        return detailAppender;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy carries the value. A first argument that is not a CatalogDetail throws
        // ClassCastException.
        return ((DetailAppender) create((CatalogDetail) obj, (ContinuationCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        CatalogDetail catalogDetail = (CatalogDetail) this.value;
        CatalogViewModel catalogViewModel = this.model;
        catalogViewModel.detailState.setValue(catalogDetail);
        catalogViewModel.searchTotalSize++;
        return UnitValue.INSTANCE;
    }
}
