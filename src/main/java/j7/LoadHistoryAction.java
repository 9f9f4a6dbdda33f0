package j7;

import com.google.gson.Gson;
import com.dratedor.oversea.comic.ui.search.SearchViewModel$getHistory$1$invokeSuspend$$inlined$asEntity$1;

import app.comic.task.LoginUtils;

import java.util.List;

/**
 * Reads the stored search history JSON under "s_app_search_history" and parses it into a list of
 * strings.
 */
public final class LoadHistoryAction extends g8.shiori implements m8.kazuya_2 {
    public LoadHistoryAction(int arity, final e8.tanaka_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public Object invokeSuspend(Object invoke) {
        List<String> strings = null;
        Z8.kana_2.f(invoke);

        String json = (String) LoginUtils.loadValue("", "s_app_search_history");
        // Returns null when nothing is stored or when parsing throws. In that case the exception
        // is only printed and the value is lost.
        if (json != null) {
            try {
                strings = new Gson()
                        .fromJson(json, new SearchViewModel$getHistory$1$invokeSuspend$$inlined$asEntity$1().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    @Override
    public e8.tanaka_2 create(final e8.tanaka_2 continuation) {
        return new LoadHistoryAction(1, continuation);
    }

    @Override
    public Object invoke(Object o) {
        return ((LoadHistoryAction) create((e8.tanaka_2) o)).invokeSuspend(c8.miwatasu_2.liyuu);
    }
}
