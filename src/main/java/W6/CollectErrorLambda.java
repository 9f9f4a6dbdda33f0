/*
 * Suspending two-argument lambda that takes an Exception and resets the view model's
 * detailSnapshot to null without looking at the exception.
 */
package W6;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CollectViewModel viewModel;

   public CollectErrorLambda(CollectViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The exception is dropped, so the new instance keeps only the view model and the
      // continuation.
      return new CollectErrorLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must still be an Exception for the cast, though its content is never
      // used.
      return ((CollectErrorLambda)this.create((Exception)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // Rethrows a failed resume value before clearing the snapshot.
      ResultKt.throwOnFailure(data);
      this.viewModel.detailSnapshot.setValue(null);
      return Unit.INSTANCE;
   }
}
