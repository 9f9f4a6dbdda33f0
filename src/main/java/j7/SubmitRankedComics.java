/*
 * Suspend lambda whose invoke goes through create, which binds the first argument to a fresh
 * instance's value, then runs the body once. The body converts the list, hands a CatalogDetail to
 * viewModel.mutableHotWords.weldenor, and then raises the view model's pageCount by one. Two
 * successful calls therefore raise pageCount by two.
 */
package j7;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.model.GalvoRaComic;
import com.dratedor.oversea.comic.ui.search.SearchViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Turns the first invoke argument, a List of GalvoRaComic, into Comic objects and publishes them
 * to mutableHotWords.
 */
public final class SubmitRankedComics extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchViewModel viewModel;

    public Object value;

    public SubmitRankedComics(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        // Only id (as text), name, desc and thumb are copied from each GalvoRaComic. All other
        // Comic fields stay null, 0 or false.
        List<Comic> comics = new ArrayList<>();
        // value must be a List in which every element is a GalvoRaComic. Any other element throws
        // ClassCastException midway, and nothing is published.
        final Iterator<?> iterator = ((List) this.value).iterator();
        while (iterator.hasNext()) {
            final GalvoRaComic next = (GalvoRaComic) iterator.next();
            // For example, an id of 42 becomes the text "42".
            comics.add(
                    new Comic(String.valueOf(next.getId()), next.getName(), next.getDesc(), null, next.getThumb(), null, null, null, null, 0, 0,
                            null, null, null, 0, 0, 0, 0, null, false, 1048552, null
                    )
            );
        }
        // An empty input list still publishes a CatalogDetail with no comics, and pageCount is
        // still incremented.
        final CatalogDetail detail = new CatalogDetail(0, 0, comics, 3, null);
        this.viewModel.mutableHotWords.weldenor(detail);
        // Incremented only after the publish; a failed result or a bad element skips this step.
        this.viewModel.pageCount += 1;
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        final SubmitRankedComics sub = new SubmitRankedComics(viewModel, continuation);
        sub.value = value;
        return sub;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((SubmitRankedComics) create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }
}
