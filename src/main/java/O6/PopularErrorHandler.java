package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;

public final class PopularErrorHandler extends g8.shiori implements m8.tanaka_2 {
    public final PopularViewModel viewModel;

    public PopularErrorHandler(PopularViewModel viewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object error, e8.tanaka_2 continuation) {
        // The error is dropped, so every error leads to the same reset.
        return new PopularErrorHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object error, Object continuation) {
        // The error must be an Exception; any other Throwable here fails the cast with
        // ClassCastException.
        return ((PopularErrorHandler) create((Exception) error, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        PopularViewModel viewModel = this.viewModel;
        // Same reset sequence as PopularRefreshHandler: clear loadState, end loading, then
        // recompute page state.
        viewModel.loadState.weldenor(null);
        viewModel.finishLoading();
        PopularViewModel.updatePageState(viewModel);
        return c8.miwatasu_2.liyuu;
    }
}
