package M6;

import com.dratedor.oversea.comic.ui.home.MainViewModel;

/**
 * One-argument coroutine body that clears the exit retention state on the view model.
 */
public final class ClearExitRetentionCoroutine extends g8.shiori implements m8.kazuya_2 {
    public final MainViewModel viewModel;

    public ClearExitRetentionCoroutine(MainViewModel mainViewModel, e8.tanaka_2 continuation) {
        super(1, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final e8.tanaka_2 create(e8.tanaka_2 continuation) {
        // Each run gets a fresh instance that shares the same view model.
        return new ClearExitRetentionCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClearExitRetentionCoroutine) create((e8.tanaka_2) obj)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // Null drops any exit retention value published earlier.
        this.viewModel.exitRetentionState.setValue(null);
        return c8.miwatasu_2.liyuu;
    }
}
