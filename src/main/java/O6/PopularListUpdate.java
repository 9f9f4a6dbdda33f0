package O6;

import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel;

import java.util.List;

/**
 * Two-argument suspend block that publishes each emitted list to popularList and then notifies the
 * view model.
 */
public final class PopularListUpdate extends g8.shiori implements m8.tanaka_2 {
    public Object value;
    public final PopularViewModel viewModel;

    public PopularListUpdate(PopularViewModel viewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object value, e8.tanaka_2 continuation) {
        PopularListUpdate listUpdate = new PopularListUpdate(this.viewModel, continuation);
        // The list is kept on the new instance because invokeSuspend reads it from this field, not
        // from its argument.
        listUpdate.value = value;
        return listUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PopularListUpdate) create((List) value, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        List list = (List) this.value;
        PopularViewModel viewModel = this.viewModel;
        // The list is stored first and onPopularListChanged runs after it; keep this order.
        viewModel.popularList.weldenor(list);
        PopularViewModel.onPopularListChanged(viewModel);
        return c8.miwatasu_2.liyuu;
    }
}
