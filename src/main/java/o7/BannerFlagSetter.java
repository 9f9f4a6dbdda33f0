/*
 * Sets the task center's banner flag from a coroutine body. invoke makes a fresh copy through
 * create and runs invokeSuspend on it once, which writes Boolean.TRUE to bannerMutableLiveData and
 * completes with Unit.
 */
package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BannerFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TaskCenterViewModel viewModel;

    public BannerFlagSetter(TaskCenterViewModel taskCenterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming value is ignored, so only the view model is carried into the new instance.
        return new BannerFlagSetter(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((BannerFlagSetter) create(completion, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows a failed Result in obj, so the flag is set only after a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        viewModel.bannerMutableLiveData.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
