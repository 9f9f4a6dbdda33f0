package W6;

import checks.Checks;

import com.dratedor.oversea.comic.model.CatalogDetail;
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import core.Unit;

import functions.Function2;

import suspending.SuspendLambda;

/**
 * Publishes each received CatalogDetail to detailState and counts it.
 */
public final class CollectDetailLambda extends SuspendLambda implements Function2 {
   public Object value;
   public final CollectViewModel viewModel;

   public CollectDetailLambda(CollectViewModel viewModel, coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      CollectDetailLambda lambda = new CollectDetailLambda(this.viewModel, continuation);
      // The argument is kept on the fresh instance, because invokeSuspend reads it from there.
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CollectDetailLambda)this.create((CatalogDetail)p1, (coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      Checks.throwOnFailure(data);
      CatalogDetail detail = (CatalogDetail)this.value;
      this.viewModel.detailState.setValue(detail);
      // Every emission bumps pendingCount once, a null detail included.
      this.viewModel.pendingCount++;
      return Unit.INSTANCE;
   }
}
