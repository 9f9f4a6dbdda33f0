/*
 * Suspending two-argument lambda that takes an Exception and sets the view model's editState to
 * false, ignoring the exception.
 */
package W6;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectFlagFalseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CollectViewModel viewModel;

   public CollectFlagFalseLambda(CollectViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The exception is not kept, so the new instance holds only the view model and the
      // continuation.
      return new CollectFlagFalseLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be an Exception for the cast to pass, though it is never read.
      return ((CollectFlagFalseLambda)this.create((Exception)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // Rethrows a failed resume value before editState changes.
      ResultKt.throwOnFailure(data);
      this.viewModel.editState.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
