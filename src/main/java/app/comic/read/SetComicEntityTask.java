/*
 * Coroutine body that takes a ComicEntity and a continuation and sets the view model's
 * mutableComicEntity to that entity. create stores the entity in L$0 on a new instance bound to
 * the same view model, invoke runs that instance at once, and invokeSuspend does the single write.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.database.entity.ComicEntity;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetComicEntityTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Entity passed to create; held until invokeSuspend reads it.
     */
    public Object L$0;
    public final ReadViewModel viewModel;

    public SetComicEntityTask(ReadViewModel readViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SetComicEntityTask setComicEntityTask = new SetComicEntityTask(this.viewModel, completion);
        setComicEntityTask.L$0 = obj;
        return setComicEntityTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-ComicEntity argument fails this cast with ClassCastException; null passes and is
        // published as null.
        return ((SetComicEntityTask) create((ComicEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Rethrow of a failure result above means the entity is only published on a successful
        // resume.
        this.viewModel.mutableComicEntity.setValue((ComicEntity) this.L$0);
        return Unit.INSTANCE;
    }
}
