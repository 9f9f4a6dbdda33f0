/*
 * Suspending two-argument lambda that receives a List and publishes it unchanged to the view
 * model's syncState.
 */
package W6;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create, so each run publishes the list it was started with.
    */
   public Object value;
   public final CollectViewModel viewModel;

   public CollectListLambda(CollectViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CollectListLambda lambda = new CollectListLambda(this.viewModel, continuation);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a List, or the cast throws ClassCastException before anything
      // runs.
      return ((CollectListLambda)this.create((List)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // Rethrows a failed resume value before the state is replaced.
      ResultKt.throwOnFailure(data);
      List state = (List)this.value;
      // The same list reference is published, not a copy.
      this.viewModel.syncState.setValue(state);
      return Unit.INSTANCE;
   }
}
