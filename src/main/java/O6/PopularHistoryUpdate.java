package O6;

import com.dratedor.oversea.comic.model.adapter.home.TypeHistory;
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Two-argument suspend block that wraps each emitted list in a single TypeHistory item and
 * publishes that to historyList.
 */
public final class PopularHistoryUpdate extends g8.shiori implements m8.tanaka_2 {
    public Object value;
    public final PopularViewModel viewModel;

    public PopularHistoryUpdate(PopularViewModel viewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object value, e8.tanaka_2 continuation) {
        PopularHistoryUpdate historyUpdate = new PopularHistoryUpdate(this.viewModel, continuation);
        // The list is kept on the new instance because invokeSuspend reads it from this field.
        historyUpdate.value = value;
        return historyUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PopularHistoryUpdate) create((List) value, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        // historyList always gets a one-element list here, even for an empty input list; only
        // PopularEmptyHandler sets it to null.
        this.viewModel.historyList.weldenor(CollectionsKt.listOf(new TypeHistory((List) this.value)));
        return c8.miwatasu_2.liyuu;
    }
}
