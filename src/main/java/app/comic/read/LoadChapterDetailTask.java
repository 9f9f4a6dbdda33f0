/*
 * Turns one raw response string into a ChapterDetail for a known chapter id. create stores the
 * response in L$0, and invoke runs that new instance at once. invokeSuspend then decodes the
 * string with LoginUtils.decodeStripped and parses it with Gson. It passes the result through
 * ReadViewModel.prepareChapterDetail, caches any non-null result under $id in
 * AppState.chapterDetailCache, and finally writes the result to mutableError.
 */
package app.comic.read;

import com.google.gson.Gson;
import com.dratedor.oversea.comic.model.ChapterDetail;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import state.AppState;
import app.comic.task.LoginUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadChapterDetailTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chapter id fixed at construction and copied into each instance create builds; it is the key
     * for the cache entry.
     */
    public final String $id;
    /**
     * Response string handed to create; invokeSuspend reads it once.
     */
    public Object L$0;
    public final ReadViewModel viewModel;

    public LoadChapterDetailTask(ReadViewModel readViewModel, String str, Continuation completion) {
        super(2, completion);
        this.viewModel = readViewModel;
        this.$id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        final LoadChapterDetailTask loadChapterDetailTask = new LoadChapterDetailTask(this.viewModel, this.$id, completion);
        loadChapterDetailTask.L$0 = obj;
        return loadChapterDetailTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadChapterDetailTask) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object response = this.L$0;
        String strDecodeStripped = LoginUtils.INSTANCE.decodeStripped((String) response);

        Object objFromJson;
        try {
            objFromJson = new Gson().fromJson(strDecodeStripped, ChapterDetail.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            objFromJson = null;
        }
        ChapterDetail chapterDetail = ReadViewModel.prepareChapterDetail(this.viewModel, (ChapterDetail) objFromJson);
        // Only non-null results are cached, so a failed parse leaves any earlier entry for this id
        // untouched.
        if (chapterDetail != null) {
            AppState.chapterDetailCache.put(this.$id, chapterDetail);
        }
        // Written whether or not parsing succeeded, so whatever prepareChapterDetail returned,
        // null included, is published.
        this.viewModel.mutableError.setValue(chapterDetail);
        return Unit.INSTANCE;
    }
}
