package B6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of ApiViewModel.handleError between resumptions; label records where to
 * continue.
 */
public final class ApiViewModelContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public int label;
    public final ApiViewModel viewModel;
    public Object result;

    public ApiViewModelContinuation(ApiViewModel apiViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = apiViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleError with this frame so the state machine continues from label instead of
        // restarting.
        return ApiViewModel.handleError(this.viewModel, null, false, this);
    }
}
