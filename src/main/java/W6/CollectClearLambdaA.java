package W6;

import checks.Checks;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import core.Unit;

import functions.Function1;

import suspending.SuspendLambda;

/**
 * This takes no argument and clears detailState to null each time it runs.
 */
public final class CollectClearLambdaA extends SuspendLambda implements Function1 {
   public final CollectViewModel viewModel;

   public CollectClearLambdaA(CollectViewModel viewModel, coroutines.Continuation continuation) {
      super(1, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final coroutines.Continuation create(coroutines.Continuation continuation) {
      return new CollectClearLambdaA(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((CollectClearLambdaA)this.create((coroutines.Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // This rethrows if resumed with a failure, before detailState is touched.
      Checks.throwOnFailure(data);
      this.viewModel.detailState.setValue(null);
      return Unit.INSTANCE;
   }
}
