package M6;

import com.dratedor.oversea.comic.ui.home.MainViewModel;

/**
 * Error path for next-day gold. It takes an Exception, ignores it and clears the state.
 */
public final class NextDayGoldErrorCoroutine extends g8.shiori implements m8.tanaka_2 {
    public final MainViewModel viewModel;

    public NextDayGoldErrorCoroutine(MainViewModel mainViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        // The exception is not stored, so nothing about it reaches invokeSuspend.
        return new NextDayGoldErrorCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NextDayGoldErrorCoroutine) create((Exception) obj, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // On failure, observers see null rather than a stale value.
        this.viewModel.nextDayGoldState.setValue(null);
        return c8.miwatasu_2.liyuu;
    }
}
