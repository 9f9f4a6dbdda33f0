package W6;

import checks.Checks;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import core.Unit;

import functions.Function2;

import suspending.SuspendLambda;

/**
 * Error handler that clears detailState to null.
 */
public final class CollectErrorClearLambda extends SuspendLambda implements Function2 {
   public final CollectViewModel viewModel;

   public CollectErrorClearLambda(CollectViewModel viewModel, coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      // The Exception is discarded and never stored, so every error clears the same way.
      return new CollectErrorClearLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CollectErrorClearLambda)this.create((Exception)p1, (coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // This rethrows if resumed with a failure, before detailState is touched.
      Checks.throwOnFailure(data);
      this.viewModel.detailState.setValue(null);
      return Unit.INSTANCE;
   }
}
