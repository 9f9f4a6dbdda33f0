/*
 * One-argument suspend lambda that reads the value stored under key s_app_search_history through
 * LoginUtils.loadValue. It parses that value with Gson as a JSON list of strings and returns the
 * list instead of Unit.
 */
package j7;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.comic.task.LoginUtils;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LoadHistoryAction extends SuspendLambda implements Function1<Object, Object> {
    public LoadHistoryAction(int arity, final Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Object invokeSuspend(Object invoke) {
        List<String> strings = null;
        ResultKt.throwOnFailure(invoke);

        // When the stored value is null, parsing is skipped and the result is null.
        String json = (String) LoginUtils.loadValue("", "s_app_search_history");
        if (json != null) {
            try {
                strings = new Gson()
                        .fromJson(json, new TypeToken<List<String>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    @Override
    public Continuation create(final Continuation continuation) {
        return new LoadHistoryAction(1, continuation);
    }

    @Override
    public Object invoke(Object o) {
        return ((LoadHistoryAction) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }
}
