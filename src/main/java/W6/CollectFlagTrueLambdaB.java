/*
 * Suspending two-argument lambda that sets the view model's editState to true and ignores its
 * first argument.
 */
package W6;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectFlagTrueLambdaB extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CollectViewModel viewModel;

   public CollectFlagTrueLambdaB(CollectViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The argument is not kept, so the new instance holds only the view model and the
      // continuation.
      return new CollectFlagTrueLambdaB(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Unlike the Exception-taking lambdas, the first argument is not cast, so a value of any
      // type is accepted.
      return ((CollectFlagTrueLambdaB)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // Rethrows a failed resume value before editState changes.
      ResultKt.throwOnFailure(data);
      this.viewModel.editState.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
