/*
 * A single-step suspend lambda: invoke first builds a fresh copy through create, so each call
 * starts with its own label at 0, then runs it with Unit. invokeSuspend sets label to 1 before
 * calling loadBindInfo, so if that call suspends, the later resume reaches the else branch
 * carrying the loaded value.
 */
package accountsecurity;

import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * The request block of the account security page's bind-info load (feedback.DispatchLambda kind
 * 15): asks the server which sign-ins the account has bound; BindAccountCoroutine gets the answer.
 */
public final class LoadAccountCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final AccountSecurityViewModel viewModel;
    private int label;

    public LoadAccountCoroutine(AccountSecurityViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new LoadAccountCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((LoadAccountCoroutine) create((Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            result = this.viewModel.loadBindInfo(this);
            // COROUTINE_SUSPENDED is passed straight up; the answer arrives later through a
            // resumed invokeSuspend.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            // On resume, a failed load is rethrown here; otherwise the passed value is the result.
            ResultKt.throwOnFailure(result);
        }
        return result;
    }
}
