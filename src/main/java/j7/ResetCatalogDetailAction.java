package j7;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.search.SearchViewModel;

/**
 * One-argument suspend block that puts a new CatalogDetail(0, 0, null, 7, null) into
 * mutableHotWords, the same field ResetHotWordsDetailAction writes.
 */
public final class ResetCatalogDetailAction extends g8.shiori implements m8.kazuya_2 {

    public final SearchViewModel viewModel;

    public ResetCatalogDetailAction(final SearchViewModel viewModel, final e8.tanaka_2 continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        Z8.kana_2.f(o);
        this.viewModel.mutableHotWords.weldenor(new CatalogDetail(0, 0, null, 7, null));
        return c8.miwatasu_2.liyuu;
    }

    @Override
    public e8.tanaka_2 create(e8.tanaka_2 continuation) {
        return new ResetCatalogDetailAction(viewModel, continuation);
    }

    /**
     * Each call builds a new instance through create before running it.
     */
    @Override
    public Object invoke(Object o) {
        return ((ResetCatalogDetailAction) create((e8.tanaka_2) o)).invokeSuspend(c8.miwatasu_2.liyuu);
    }
}
