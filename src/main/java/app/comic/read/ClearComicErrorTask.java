package app.comic.read;

import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ClearComicErrorTask extends SuspendLambda implements Function1<Object, Object> {
    public final ReadViewModel viewModel;

    public ClearComicErrorTask(ReadViewModel readViewModel, Continuation completion) {
        super(1, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ClearComicErrorTask(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClearComicErrorTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A chapter load's close ends the reader's loading state (its loading dialog closes). It
        // does not clear the comic: the reader keeps reading it (follow, catalog title) across
        // chapters; ClearComicErrorTask2 clears it when the comic itself fails to load.
        this.viewModel.loadingLiveData.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
