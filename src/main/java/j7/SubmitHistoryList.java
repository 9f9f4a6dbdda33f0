package j7;

import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import java.util.List;

/**
 * Publishes the first invoke argument to mutableRecommend, not mutableHistory. That argument must
 * be a List, or invokeSuspend throws ClassCastException.
 */
public final class SubmitHistoryList extends g8.shiori implements m8.tanaka_2 {

    public final SearchViewModel viewModel;

    public Object value;

    public SubmitHistoryList(SearchViewModel viewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        Z8.kana_2.f(o);
        this.viewModel.mutableRecommend.weldenor((List) this.value);
        return c8.miwatasu_2.liyuu;
    }

    /**
     * The argument is stored on a new copy, so this instance's value is left unchanged.
     */
    @Override
    public e8.tanaka_2 create(Object value, e8.tanaka_2 continuation) {
        final SubmitHistoryList list = new SubmitHistoryList(this.viewModel, continuation);
        list.value = value;
        return list;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((SubmitHistoryList) create(o, (e8.tanaka_2) o2)).invokeSuspend(c8.miwatasu_2.liyuu);
    }
}
