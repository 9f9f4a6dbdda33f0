/*
 * Posts a check-in list to the view model's checkInMutableLiveData from a coroutine body. invoke
 * hands its first argument to create, which stores it in checkInList on a fresh instance, then
 * runs invokeSuspend with Unit. TaskResultHandler passes a new instance to ViewModelExt.request.
 */
package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CheckInListEmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; the cast to List below throws for any other non-null type.
     */
    public Object checkInList;

    public final TaskCenterViewModel viewModel;

    public CheckInListEmitter(TaskCenterViewModel taskCenterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CheckInListEmitter checkInListEmitter = new CheckInListEmitter(viewModel, continuation);
        checkInListEmitter.checkInList = obj;
        return checkInListEmitter;
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((CheckInListEmitter) create(completion, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result in obj is rethrown before the list is posted.
        ResultKt.throwOnFailure(obj);
        viewModel.checkInMutableLiveData.setValue((List) this.checkInList);
        return Unit.INSTANCE;
    }
}
