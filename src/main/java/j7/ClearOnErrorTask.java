package j7;

import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import kotlin.collections.CollectionsKt;

/**
 * Two-argument suspend block that ignores its first argument and sets mutableResults to an empty
 * list. Each invoke runs on a new instance.
 */
public final class ClearOnErrorTask extends g8.shiori implements m8.tanaka_2 {

    public final SearchViewModel viewModel;

    public ClearOnErrorTask(SearchViewModel viewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        Z8.kana_2.f(o);
        this.viewModel.mutableResults.weldenor(CollectionsKt.emptyList());
        return c8.miwatasu_2.liyuu;
    }

    @Override
    public e8.tanaka_2 create(Object e, e8.tanaka_2 continuation) {
        return new ClearOnErrorTask(viewModel, continuation);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((ClearOnErrorTask) create(o, (e8.tanaka_2) o2)).invokeSuspend(c8.miwatasu_2.liyuu);
    }
}
