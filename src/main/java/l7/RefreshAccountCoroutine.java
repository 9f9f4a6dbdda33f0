/*
 * Suspend lambda with no data argument that resets the view model's accountBindInfo to a bind info
 * built from two nulls. invoke creates a fresh instance for the given continuation and runs the
 * body at once. The body rethrows a failed result and otherwise finishes in one step with Unit.
 */
package l7;

import com.dratedor.oversea.comic.model.AccountBindInfo;
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class RefreshAccountCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final AccountSecurityViewModel viewModel;

    public RefreshAccountCoroutine(AccountSecurityViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation type) {
        return new RefreshAccountCoroutine(this.viewModel, type);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((RefreshAccountCoroutine) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A new AccountBindInfo is built on every run rather than reused.
        this.viewModel.accountBindInfo.setValue(new AccountBindInfo(null, null));
        return Unit.INSTANCE;
    }
}
