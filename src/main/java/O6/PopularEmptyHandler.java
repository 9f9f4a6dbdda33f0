package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;

/**
 * Single-argument suspend block that only clears historyList; unlike the refresh and error
 * handlers it leaves loadState and loading untouched.
 */
public final class PopularEmptyHandler extends g8.shiori implements m8.kazuya_2 {
    public final PopularViewModel viewModel;

    public PopularEmptyHandler(PopularViewModel viewModel, e8.tanaka_2 continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e8.tanaka_2 create(e8.tanaka_2 continuation) {
        return new PopularEmptyHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((PopularEmptyHandler) create((e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        this.viewModel.historyList.weldenor(null);
        return c8.miwatasu_2.liyuu;
    }
}
