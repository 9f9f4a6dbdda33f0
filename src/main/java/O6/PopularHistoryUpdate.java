/*
 * Two-argument suspend lambda that takes a list and publishes it to a PopularViewModel's
 * historyList, as a one-element list holding a TypeHistory built from that list. create copies the
 * lambda with the list stored in value, and invoke runs that copy straight away with Unit.
 */
package O6;

import com.dratedor.oversea.comic.model.adapter.home.TypeHistory;
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PopularHistoryUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final PopularViewModel viewModel;

    public PopularHistoryUpdate(PopularViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PopularHistoryUpdate historyUpdate = new PopularHistoryUpdate(this.viewModel, continuation);
        historyUpdate.value = value;
        return historyUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast to List means a value of another type fails with ClassCastException before any
        // copy is made.
        return ((PopularHistoryUpdate) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The list is wrapped, not passed as is: for a received list of five entries, weldenor
        // gets a list of size one.
        this.viewModel.historyList.weldenor(CollectionsKt.listOf(new TypeHistory((List) this.value)));
        return Unit.INSTANCE;
    }
}
