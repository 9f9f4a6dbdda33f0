/*
 * Two-argument suspend lambda. create stores the first argument in value, and the body casts value
 * to List and passes it to viewModel.mutableHistory.weldenor. invoke always goes through create,
 * so each call gets its own instance and value.
 */
package j7;

import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubmitRecommendList extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchViewModel viewModel;

    /**
     * Set only by create; it stays null on an instance built directly by the constructor.
     */
    public Object value;

    public SubmitRecommendList(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        // A value that is not a List throws ClassCastException; a null value is passed on as null.
        this.viewModel.mutableHistory.weldenor((List) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        final SubmitRecommendList list = new SubmitRecommendList(this.viewModel, continuation);
        list.value = value;
        return list;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((SubmitRecommendList) create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }
}
