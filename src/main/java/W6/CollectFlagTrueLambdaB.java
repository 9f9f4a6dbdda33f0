package W6;

import checks.Checks;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import core.Unit;

import functions.Function2;

import suspending.SuspendLambda;

/**
 * Sets editState to TRUE whatever value arrives.
 */
public final class CollectFlagTrueLambdaB extends SuspendLambda implements Function2 {
   public final CollectViewModel viewModel;

   public CollectFlagTrueLambdaB(CollectViewModel viewModel, coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      // The incoming value is neither cast nor stored, so any type is accepted.
      return new CollectFlagTrueLambdaB(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CollectFlagTrueLambdaB)this.create(p1, (coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // This rethrows if resumed with a failure, before editState is touched.
      Checks.throwOnFailure(data);
      this.viewModel.editState.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
