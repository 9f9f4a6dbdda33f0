package j7;

import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import kotlin.collections.CollectionsKt;

/**
 * One-argument suspend block that sets mutableHistory, not mutableRecommend, to an empty list.
 * Each invoke runs on a new instance.
 */
public final class ClearRecommendList extends g8.shiori implements m8.kazuya_2 {

    public final SearchViewModel viewModel;

    public ClearRecommendList(SearchViewModel viewModel, e8.tanaka_2 continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        Z8.kana_2.f(o);
        this.viewModel.mutableHistory.weldenor(CollectionsKt.emptyList());
        return c8.miwatasu_2.liyuu;
    }

    @Override
    public e8.tanaka_2 create(e8.tanaka_2 continuation) {
        return new ClearRecommendList(viewModel, continuation);
    }

    @Override
    public Object invoke(Object o) {
        return ((ClearRecommendList) create((e8.tanaka_2) o)).invokeSuspend(c8.miwatasu_2.liyuu);
    }
}
