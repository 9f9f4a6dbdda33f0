/*
 * Builds the list published to mutableBookmark from a chapter-list response. The response is
 * decoded and parsed with Gson into Chapter objects, then split by svip flag into free chapters
 * (0) and svip chapters (1). The free chapters come first. If any svip chapters exist, either the
 * marker string "hasSVipChapter" or the svip chapters themselves follow, depending on
 * AppState.user. The combined list is reversed before it is published. create stores the response
 * in L$0, and invoke runs the new instance at once.
 */
package app.comic.read;

import com.google.gson.Gson;
import com.dratedor.oversea.comic.model.Chapter;
import com.dratedor.oversea.comic.model.User;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import com.dratedor.oversea.comic.ui.read.ChapterListTypeToken;
import state.AppState;
import app.comic.task.LoginUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadUpdateChaptersTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Response string given to create; read once in invokeSuspend.
     */
    public Object L$0;
    public final ReadViewModel viewModel;

    public LoadUpdateChaptersTask(ReadViewModel readViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        LoadUpdateChaptersTask loadUpdateChaptersTask = new LoadUpdateChaptersTask(this.viewModel, completion);
        loadUpdateChaptersTask.L$0 = obj;
        return loadUpdateChaptersTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadUpdateChaptersTask) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object response = this.L$0;
        String strDecodeStripped = LoginUtils.INSTANCE.decodeStripped((String) response);

        Object objFromJson;
        try {
            objFromJson = new Gson().fromJson(strDecodeStripped, new ChapterListTypeToken().getType());
        } catch (Exception exception) {
            exception.printStackTrace();
            objFromJson = null;
        }

        // A failed parse leaves null here; both filters below then fall back to empty lists, and
        // an empty list is published.
        List list = (List) objFromJson;

        // chapters without svip flag
        List freeChapters;
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : list) {
                // Chapters whose svip value is neither 0 nor 1 match neither filter and are
                // dropped from the result.
                if (((Chapter) obj2).getSvip() == 0) {
                    arrayList.add(obj2);
                }
            }
            freeChapters = arrayList;
        } else {
            freeChapters = CollectionsKt.emptyList();
        }

        // chapters with svip flag
        List svipChapters;
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : list) {
                if (((Chapter) obj2).getSvip() == 1) {
                    arrayList.add(obj2);
                }
            }
            svipChapters = arrayList;
        } else {
            svipChapters = CollectionsKt.emptyList();
        }

        // Mixes Chapter objects and at most one String marker, so readers of mutableBookmark must
        // handle both element types.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(freeChapters);
        if (!svipChapters.isEmpty()) {
            User user = AppState.user;
            boolean isVip = user != null && user.isVip() == 1;
            // The marker replaces the svip chapters when the user is VIP or when there is no user;
            // only a present user with isVip other than 1 gets the svip chapters themselves.
            // Example: A(0), B(1), C(0) with a non-VIP user gives A, C, B.
            if (isVip || AppState.user == null) {
                arrayList2.add("hasSVipChapter");
            } else {
                arrayList2.addAll(svipChapters);
            }
        }

        // The list is reversed before publishing, so the A, C, B example becomes B, C, A, and a
        // VIP gets "hasSVipChapter", C, A.
        this.viewModel.mutableBookmark.setValue(CollectionsKt.reversed(arrayList2));

        return Unit.INSTANCE;
    }
}
