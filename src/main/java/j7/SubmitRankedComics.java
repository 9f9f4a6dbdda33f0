package j7;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.model.GalvoRaComic;
import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the first invoke argument, a List of GalvoRaComic, into Comic objects and publishes them
 * to mutableHotWords.
 */
public final class SubmitRankedComics extends g8.shiori implements m8.tanaka_2 {

    public final SearchViewModel viewModel;

    public Object value;

    public SubmitRankedComics(SearchViewModel viewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        Z8.kana_2.f(o);
        // Only id (as text), name, desc and thumb are copied from each GalvoRaComic. All other
        // Comic fields stay null, 0 or false.
        List<Comic> comics = new ArrayList<>();
        final Iterator<?> iterator = ((List) this.value).iterator();
        while (iterator.hasNext()) {
            final GalvoRaComic next = (GalvoRaComic) iterator.next();
            comics.add(
                    new Comic(String.valueOf(next.getId()), next.getName(), next.getDesc(), null, next.getThumb(), null, null, null, null, 0, 0,
                            null, null, null, 0, 0, 0, 0, null, false, 1048552, null
                    )
            );
        }
        final CatalogDetail detail = new CatalogDetail(0, 0, comics, 3, null);
        this.viewModel.mutableHotWords.weldenor(detail);
        // pageCount goes up by one for every delivered list, even an empty one.
        this.viewModel.pageCount += 1;
        return c8.miwatasu_2.liyuu;
    }

    @Override
    public e8.tanaka_2 create(Object value, e8.tanaka_2 continuation) {
        final SubmitRankedComics sub = new SubmitRankedComics(viewModel, continuation);
        sub.value = value;
        return sub;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((SubmitRankedComics) create(o, (e8.tanaka_2) o2)).invokeSuspend(c8.miwatasu_2.liyuu);
    }
}
