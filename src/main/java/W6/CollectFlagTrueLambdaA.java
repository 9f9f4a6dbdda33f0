/*
 * Suspending one-argument lambda that sets the view model's editState to true, finishing in one
 * step because the body never suspends.
 */
package W6;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CollectFlagTrueLambdaA extends SuspendLambda implements Function1<Object, Object> {
   public final CollectViewModel viewModel;

   public CollectFlagTrueLambdaA(CollectViewModel viewModel, Continuation continuation) {
      super(1, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Continuation continuation) {
      // Each start gets a new instance tied to the same view model and the given continuation.
      return new CollectFlagTrueLambdaA(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1) {
      // Builds that new instance and runs its body at once, with Unit as the resumed value.
      return ((CollectFlagTrueLambdaA)this.create((Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // Rethrows a failed resume value before editState changes.
      ResultKt.throwOnFailure(data);
      this.viewModel.editState.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
