package M6;

import com.dratedor.oversea.comic.model.ExitRetention;
import com.dratedor.oversea.comic.ui.home.MainViewModel;

/**
 * Two-argument coroutine body that publishes a received ExitRetention to the view model.
 */
public final class ExitRetentionCoroutine extends g8.shiori implements m8.tanaka_2 {
    public Object L$0;
    public final MainViewModel viewModel;

    public ExitRetentionCoroutine(MainViewModel mainViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        ExitRetentionCoroutine exitRetentionCoroutine = new ExitRetentionCoroutine(this.viewModel, continuation);
        // The value is kept in L$0 so invokeSuspend can read it after create.
        exitRetentionCoroutine.L$0 = obj;
        return exitRetentionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be an ExitRetention, or the cast fails.
        return ((ExitRetentionCoroutine) create((ExitRetention) obj, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        ExitRetention exitRetention = (ExitRetention) this.L$0;
        // A null value is published as is and clears the state.
        this.viewModel.exitRetentionState.setValue(exitRetention);
        return c8.miwatasu_2.liyuu;
    }
}
