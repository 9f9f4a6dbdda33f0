/*
 * Posts a Task to the view model's taskLiveData from a coroutine body, the same field
 * CheckInEmitter writes. invoke hands its first argument to create, which stores it in task on a
 * fresh instance, then runs invokeSuspend with Unit.
 */
package o7;

import com.dratedor.oversea.comic.model.Task;
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TaskEmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; a null value is posted as null, and any type other than Task fails the
     * cast below.
     */
    public Object task;

    public final TaskCenterViewModel viewModel;

    public TaskEmitter(TaskCenterViewModel taskCenterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TaskEmitter taskEmitter = new TaskEmitter(viewModel, continuation);
        taskEmitter.task = obj;
        return taskEmitter;
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((TaskEmitter) create(completion, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result in obj is rethrown before taskLiveData is written.
        ResultKt.throwOnFailure(obj);
        viewModel.taskLiveData.setValue((Task) this.task);
        return Unit.INSTANCE;
    }
}
