/*
 * Suspending two-argument lambda that receives a CatalogDetail, publishes it to the view model's
 * detailSnapshot and counts it in the same pendingCount as the detailState path.
 */
package W6;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectDetailSnapshotLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create, so each run sees the argument it was started with.
    */
   public Object value;
   public final CollectViewModel viewModel;

   public CollectDetailSnapshotLambda(CollectViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CollectDetailSnapshotLambda lambda = new CollectDetailSnapshotLambda(this.viewModel, continuation);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a CatalogDetail, or the cast throws ClassCastException before
      // anything runs.
      return ((CollectDetailSnapshotLambda)this.create((CatalogDetail)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      ResultKt.throwOnFailure(data);
      CatalogDetail snapshot = (CatalogDetail)this.value;
      this.viewModel.detailSnapshot.setValue(snapshot);
      // Shares the counter with the detailState lambda, so one detail of each kind raises it by
      // two, for example from 0 to 2.
      this.viewModel.pendingCount++;
      return Unit.INSTANCE;
   }
}
