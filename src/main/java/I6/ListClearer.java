package I6;

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel;

import core.UnitValue;
import coroutines.ContinuationCallback;
import functions.UnaryFunction;
import results.ResultChecks;
import suspension.SuspendBlock;

/**
 * One-argument suspend block that sets the model's listState to null. searchTotalSize is left as
 * it is.
 */
public final class ListClearer extends SuspendBlock implements UnaryFunction {
    public final CatalogViewModel model;

    public ListClearer(CatalogViewModel catalogViewModel, ContinuationCallback completion) {
        super(1, completion);
        this.model = catalogViewModel;
    }

    @Override
    public final ContinuationCallback create(ContinuationCallback completion) {
        return new ListClearer(this.model, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ListClearer) create((ContinuationCallback) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs before the write, so a throw leaves listState unchanged.
        ResultChecks.throwOnFailure(result);
        this.model.listState.setValue(null);
        return UnitValue.INSTANCE;
    }
}
