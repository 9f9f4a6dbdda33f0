package W6;

import checks.Checks;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import core.Unit;

import functions.Function2;

import suspending.SuspendLambda;

/**
 * Error handler that sets editState to FALSE.
 */
public final class CollectFlagFalseLambda extends SuspendLambda implements Function2 {
   public final CollectViewModel viewModel;

   public CollectFlagFalseLambda(CollectViewModel viewModel, coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      // The Exception is discarded and never stored, so every error gives the same result.
      return new CollectFlagFalseLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CollectFlagFalseLambda)this.create((Exception)p1, (coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // This rethrows if resumed with a failure, before editState is touched.
      Checks.throwOnFailure(data);
      this.viewModel.editState.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
