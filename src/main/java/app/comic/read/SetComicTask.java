/*
 * Coroutine body that takes a Comic and a continuation and sets the view model's mutableComic to
 * it. create stores the comic in L$0 on a new instance with the same view model, and invoke runs
 * that instance at once with Unit as the resume value.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetComicTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Comic passed to create; invokeSuspend reads it once.
     */
    public Object L$0;
    public final ReadViewModel viewModel;

    public SetComicTask(ReadViewModel readViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SetComicTask setComicTask = new SetComicTask(this.viewModel, completion);
        setComicTask.L$0 = obj;
        return setComicTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be a Comic or null; null passes the cast and clears mutableComic.
        return ((SetComicTask) create((Comic) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The body does not suspend, so the value is set before invoke returns.
        this.viewModel.mutableComic.setValue((Comic) this.L$0);
        return Unit.INSTANCE;
    }
}
