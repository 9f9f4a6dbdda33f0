/*
 * Suspending one-argument lambda that clears the view model's detailSnapshot by setting it to
 * null; its body never suspends, so each run finishes in one step.
 */
package W6;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CollectClearLambdaB extends SuspendLambda implements Function1<Object, Object> {
   public final CollectViewModel viewModel;

   public CollectClearLambdaB(CollectViewModel viewModel, Continuation continuation) {
      super(1, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Continuation continuation) {
      // Each start gets a new instance tied to the same view model and the given continuation.
      return new CollectClearLambdaB(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1) {
      // Builds that new instance and runs its body at once, with Unit as the resumed value.
      return ((CollectClearLambdaB)this.create((Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // Rethrows if the value it resumed with is a failure, before any state is touched.
      ResultKt.throwOnFailure(data);
      this.viewModel.detailSnapshot.setValue(null);
      return Unit.INSTANCE;
   }
}
