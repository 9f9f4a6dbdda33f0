/*
 * Posts a CheckIn value to the view model's taskLiveData from a coroutine body. invoke hands its
 * first argument to create, which stores it in checkIn on a fresh instance, and then runs
 * invokeSuspend on that instance with Unit.
 */
package o7;

import com.dratedor.oversea.comic.model.CheckIn;
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CheckInEmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Written only by create, so it holds the value of one call; a null value is posted as null.
     */
    public Object checkIn;

    public final TaskCenterViewModel viewModel;

    public CheckInEmitter(TaskCenterViewModel taskCenterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CheckInEmitter checkInEmitter = new CheckInEmitter(viewModel, continuation);
        checkInEmitter.checkIn = obj;
        return checkInEmitter;
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((CheckInEmitter) create(completion, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result in obj is rethrown here, before anything reaches taskLiveData; a value
        // that is not a CheckIn fails the cast below.
        ResultKt.throwOnFailure(obj);
        viewModel.taskLiveData.setValue((CheckIn) this.checkIn);
        return Unit.INSTANCE;
    }
}
