/*
 * Puts a received ReleaseVersion into MainViewModel's release version state from a two-argument
 * suspend block. create keeps the argument in L$0 of a new instance tied to the same view model,
 * and invokeSuspend casts it back and sets it, so data moves from invoke through create to the
 * body.
 */
package M6;

import com.dratedor.oversea.comic.model.ReleaseVersion;
import com.dratedor.oversea.comic.ui.home.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReleaseVersionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled only by create; an instance from the constructor alone has null here and would
     * publish null.
     */
    public Object L$0;
    public final MainViewModel viewModel;

    public ReleaseVersionCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReleaseVersionCoroutine releaseVersionCoroutine = new ReleaseVersionCoroutine(this.viewModel, continuation);
        releaseVersionCoroutine.L$0 = obj;
        return releaseVersionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReleaseVersionCoroutine) create((ReleaseVersion) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ReleaseVersion releaseVersion = (ReleaseVersion) this.L$0;
        this.viewModel.releaseVersionState.setValue(releaseVersion);
        return Unit.INSTANCE;
    }
}
