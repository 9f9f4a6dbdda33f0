package M6;

import com.dratedor.oversea.comic.model.NextDayGold;
import com.dratedor.oversea.comic.ui.home.MainViewModel;

/**
 * Two-argument coroutine body that publishes a received NextDayGold to the view model.
 */
public final class NextDayGoldCoroutine extends g8.shiori implements m8.tanaka_2 {
    public Object L$0;
    public final MainViewModel viewModel;

    public NextDayGoldCoroutine(MainViewModel mainViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        NextDayGoldCoroutine nextDayGoldCoroutine = new NextDayGoldCoroutine(this.viewModel, continuation);
        // The value is kept in L$0 so invokeSuspend can read it after create.
        nextDayGoldCoroutine.L$0 = obj;
        return nextDayGoldCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a NextDayGold, or the cast fails.
        return ((NextDayGoldCoroutine) create((NextDayGold) obj, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        NextDayGold nextDayGold = (NextDayGold) this.L$0;
        // A null value is published as is and clears the state.
        this.viewModel.nextDayGoldState.setValue(nextDayGold);
        return c8.miwatasu_2.liyuu;
    }
}
