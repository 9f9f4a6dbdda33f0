package W6;

import checks.Checks;

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel;

import core.Unit;

import functions.Function1;

import suspending.SuspendLambda;

/**
 * This takes no argument and sets editState to TRUE each time it runs.
 */
public final class CollectFlagTrueLambdaA extends SuspendLambda implements Function1 {
   public final CollectViewModel viewModel;

   public CollectFlagTrueLambdaA(CollectViewModel viewModel, coroutines.Continuation continuation) {
      super(1, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final coroutines.Continuation create(coroutines.Continuation continuation) {
      // A fresh instance per call, so no state carries over between runs.
      return new CollectFlagTrueLambdaA(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((CollectFlagTrueLambdaA)this.create((coroutines.Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object data) {
      // This rethrows if resumed with a failure, before editState is touched.
      Checks.throwOnFailure(data);
      this.viewModel.editState.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
