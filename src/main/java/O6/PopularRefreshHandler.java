package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;

/**
 * Single-argument suspend block that resets the view model once the refresh result arrives.
 */
public final class PopularRefreshHandler extends g8.shiori implements m8.kazuya_2 {
    public final PopularViewModel viewModel;

    public PopularRefreshHandler(PopularViewModel viewModel, e8.tanaka_2 continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e8.tanaka_2 create(e8.tanaka_2 continuation) {
        // Each run gets a fresh instance bound to the same view model, so nothing carries over
        // between runs.
        return new PopularRefreshHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((PopularRefreshHandler) create((e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        PopularViewModel viewModel = this.viewModel;
        // Order is clear loadState, end loading, then recompute page state, the same as
        // PopularErrorHandler.
        viewModel.loadState.weldenor(null);
        viewModel.finishLoading();
        PopularViewModel.updatePageState(viewModel);
        return c8.miwatasu_2.liyuu;
    }
}
