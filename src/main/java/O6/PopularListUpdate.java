/*
 * Two-argument suspend lambda that hands a received list to a PopularViewModel. create stores the
 * list in a fresh copy, invoke runs that copy with Unit, and invokeSuspend passes the list to
 * popularList.weldenor.
 */
package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PopularListUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final PopularViewModel viewModel;

    public PopularListUpdate(PopularViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PopularListUpdate listUpdate = new PopularListUpdate(this.viewModel, continuation);
        listUpdate.value = value;
        return listUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PopularListUpdate) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list = (List) this.value;
        PopularViewModel viewModel = this.viewModel;
        // The list goes to popularList.weldenor first and onPopularListChanged runs after it, so
        // that static hook is called only after the new list has been passed on.
        viewModel.popularList.weldenor(list);
        PopularViewModel.onPopularListChanged(viewModel);
        return Unit.INSTANCE;
    }
}
