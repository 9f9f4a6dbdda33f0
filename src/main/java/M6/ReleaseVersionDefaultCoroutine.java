/*
 * Replaces MainViewModel's release version state with a newly built default ReleaseVersion, as a
 * suspend block that takes only its continuation. invoke obtains a fresh instance from create and
 * runs it immediately with Unit as the resume value.
 */
package M6;

import com.dratedor.oversea.comic.model.ReleaseVersion;
import com.dratedor.oversea.comic.ui.home.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ReleaseVersionDefaultCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final MainViewModel viewModel;

    public ReleaseVersionDefaultCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ReleaseVersionDefaultCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ReleaseVersionDefaultCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new object is built on each run, so two runs never share one instance, and this block
        // never sets the state to null.
        this.viewModel.releaseVersionState.setValue(new ReleaseVersion());
        return Unit.INSTANCE;
    }
}
