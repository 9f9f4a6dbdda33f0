package I6;

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;

import core.UnitValue;
import coroutines.ContinuationCallback;
import functions.UnaryFunction;
import results.ResultChecks;
import suspension.SuspendBlock;

/**
 * One-argument suspend block that sets the model's detailState to null. Its only argument is the
 * continuation.
 */
public final class CatalogClearer extends SuspendBlock implements UnaryFunction {
    public final CatalogViewModel model;

    public CatalogClearer(CatalogViewModel catalogViewModel, ContinuationCallback completion) {
        super(1, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final ContinuationCallback create(ContinuationCallback completion) {
        return new CatalogClearer(this.model, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CatalogClearer) create((ContinuationCallback) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs before the write, so a throw leaves detailState unchanged. searchTotalSize is not
        // touched.
        ResultChecks.throwOnFailure(result);
        this.model.detailState.setValue(null);
        return UnitValue.INSTANCE;
    }
}
