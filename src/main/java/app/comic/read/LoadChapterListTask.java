/*
 * Decodes one response string with LoginUtils.decodeStripped and parses it with Gson into a list,
 * using the generic type from ChapterListTypeToken. It then sets mutableChapterList to that list.
 * create stores the response in L$0, and invoke runs the new instance at once.
 */
package app.comic.read;

import com.google.gson.Gson;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import com.dratedor.oversea.comic.ui.read.ChapterListTypeToken;
import app.comic.task.LoginUtils;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadChapterListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Response string handed to create; cast to String when read.
     */
    public Object L$0;
    public final ReadViewModel viewModel;

    public LoadChapterListTask(ReadViewModel readViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        LoadChapterListTask loadChapterListTask = new LoadChapterListTask(this.viewModel, completion);
        loadChapterListTask.L$0 = obj;
        return loadChapterListTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadChapterListTask) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object response = this.L$0;
        String strDecodeStripped = LoginUtils.INSTANCE.decodeStripped((String) response);

        Object objFromJson;
        try {
            // The full generic type comes from the token; with a plain List class, Gson would
            // build map objects instead of typed elements.
            objFromJson = new Gson().fromJson(strDecodeStripped, new ChapterListTypeToken().getType());
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any parse failure is printed and turned into null; Gson also yields null for an
            // empty decoded string.
            objFromJson = null;
        }

        // The list is published unfiltered, and null on failure, unlike the split done by
        // LoadUpdateChaptersTask.
        this.viewModel.mutableChapterList.setValue((List) objFromJson);

        return Unit.INSTANCE;
    }
}
