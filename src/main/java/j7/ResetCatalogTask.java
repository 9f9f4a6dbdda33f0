package j7;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.search.SearchViewModel;

/**
 * One-argument suspend block that puts a new CatalogDetail(0, 0, null, 7, null) into
 * mutableCatalog. Each invoke runs on a new instance.
 */
public final class ResetCatalogTask extends g8.shiori implements m8.kazuya_2 {

    public final SearchViewModel viewModel;

    public ResetCatalogTask(SearchViewModel viewModel, e8.tanaka_2 continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        Z8.kana_2.f(o);
        this.viewModel.mutableCatalog.weldenor(new CatalogDetail(0, 0, null, 7, null));
        return c8.miwatasu_2.liyuu;
    }

    @Override
    public e8.tanaka_2 create(e8.tanaka_2 continuation) {
        return new ResetCatalogTask(viewModel, continuation);
    }

    @Override
    public Object invoke(Object o) {
        return ((ResetCatalogTask) create((e8.tanaka_2) o)).invokeSuspend(c8.miwatasu_2.liyuu);
    }
}
