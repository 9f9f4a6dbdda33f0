/*
 * One-argument suspend block that clears the ranking list: invoking it creates a fresh copy bound
 * to the given continuation and runs its body, which sets the model's rankList to an empty list.
 */
package g7;

import com.dratedor.oversea.comic.ui.rank.RankingViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class RankingLoadBlock extends SuspendLambda implements Function1<Object, Object> {

  public final RankingViewModel model;

  public RankingLoadBlock(RankingViewModel origin, Continuation wrapped) {
    super(1, wrapped);
    this.model = origin;
  }

  @Override
  public final Object invoke(Object p1) {
    // The argument serves only as the completion continuation; the body runs synchronously and
    // Unit is returned.
    RankingLoadBlock block = (RankingLoadBlock) create((Continuation) p1);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation create(Continuation completion) {
    return new RankingLoadBlock(model, completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // Rethrows if the resumed result carries a failure, before touching the list.
    ResultKt.throwOnFailure($result);
    model.rankList.setValue(CollectionsKt.emptyList());
    return Unit.INSTANCE;
  }
}
