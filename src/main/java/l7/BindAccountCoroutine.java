/*
 * Suspend lambda that takes one account bind info and publishes it to the view model's
 * accountBindInfo. invoke builds a fresh instance through create, which captures the argument in
 * info, and runs its body at once. The body rethrows a failed result. It has no suspension point,
 * so it finishes in one step and returns Unit.
 */
package l7;

import com.dratedor.oversea.comic.model.AccountBindInfo;
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BindAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object info;
    public final AccountSecurityViewModel viewModel;

    public BindAccountCoroutine(AccountSecurityViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object info, Continuation type) {
        BindAccountCoroutine coroutine = new BindAccountCoroutine(viewModel, type);
        coroutine.info = info;
        return coroutine;
    }

    @Override
    public final Object invoke(Object bindInfo, Object continuation) {
        // The cast throws ClassCastException when the first argument is not an AccountBindInfo.
        return ((BindAccountCoroutine) create((AccountBindInfo) bindInfo, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AccountBindInfo bindInfo = (AccountBindInfo) this.info;
        this.viewModel.accountBindInfo.setValue(bindInfo);
        return Unit.INSTANCE;
    }
}
