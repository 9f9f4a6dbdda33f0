package W6;

import checks.Checks;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import core.Unit;

import functions.Function2;

import suspending.SuspendLambda;

/**
 * Error handler that clears detailSnapshot to null.
 */
public final class CollectErrorLambda extends SuspendLambda implements Function2 {
   public final CollectViewModel viewModel;

   public CollectErrorLambda(CollectViewModel viewModel, coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      // The Exception is discarded and never stored, so every run clears the same way.
      return new CollectErrorLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CollectErrorLambda)this.create((Exception)p1, (coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // This rethrows if resumed with a failure, before any state changes.
      Checks.throwOnFailure(data);
      this.viewModel.detailSnapshot.setValue(null);
      return Unit.INSTANCE;
   }
}
