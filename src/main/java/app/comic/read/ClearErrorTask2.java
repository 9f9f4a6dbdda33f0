/*
 * Coroutine body that takes an exception and a continuation and sets mutableError to null. create
 * keeps only the view model, so the exception's type or message has no effect on the result, and
 * invoke runs the new instance at once.
 */
package app.comic.read;

import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearErrorTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReadViewModel viewModel;

    public ClearErrorTask2(ReadViewModel readViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ClearErrorTask2(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Exception first argument fails this cast with ClassCastException before create
        // runs.
        return ((ClearErrorTask2) create((Exception) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed as the resume value is rethrown before mutableError is touched.
        ResultKt.throwOnFailure(obj);
        this.viewModel.mutableError.setValue(null);
        return Unit.INSTANCE;
    }
}
