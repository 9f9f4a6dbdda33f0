/*
 * Sets the task center's done flag from a coroutine body. invoke makes a fresh copy through create
 * and runs invokeSuspend on it once, which writes Boolean.TRUE to doneLiveData and completes with
 * Unit.
 */
package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DoneFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TaskCenterViewModel viewModel;

    public DoneFlagSetter(TaskCenterViewModel taskCenterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming value is ignored; only the view model goes into the new instance.
        return new DoneFlagSetter(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((DoneFlagSetter) create(completion, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result in obj is rethrown here, so doneLiveData is not touched on failure.
        ResultKt.throwOnFailure(obj);
        viewModel.doneLiveData.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
