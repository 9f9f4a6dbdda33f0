/*
 * Sets a received NextDayGold value as MainViewModel's next-day gold state through a two-argument
 * suspend block. create saves the argument in L$0 on a new instance bound to the same view model,
 * and invokeSuspend casts it back and stores it, so the value flows from invoke via create to the
 * body.
 */
package M6;

import com.dratedor.oversea.comic.model.NextDayGold;
import com.dratedor.oversea.comic.ui.home.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NextDayGoldCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final MainViewModel viewModel;

    public NextDayGoldCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NextDayGoldCoroutine nextDayGoldCoroutine = new NextDayGoldCoroutine(this.viewModel, continuation);
        nextDayGoldCoroutine.L$0 = obj;
        return nextDayGoldCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NextDayGoldCoroutine) create((NextDayGold) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null argument passes the cast and is stored as is.
        NextDayGold nextDayGold = (NextDayGold) this.L$0;
        this.viewModel.nextDayGoldState.setValue(nextDayGold);
        return Unit.INSTANCE;
    }
}
