/*
 * Sets the task center's success flag from a coroutine body. invoke makes a fresh copy through
 * create and runs invokeSuspend on it once, which writes Boolean.TRUE to successLiveData and
 * completes with Unit.
 */
package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuccessFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TaskCenterViewModel viewModel;

    public SuccessFlagSetter(TaskCenterViewModel taskCenterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming value is ignored; only the view model goes into the new instance.
        return new SuccessFlagSetter(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((SuccessFlagSetter) create(completion, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result in obj is rethrown, so successLiveData changes only after a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        viewModel.successLiveData.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
