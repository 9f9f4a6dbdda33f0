/*
 * Two-argument suspend block that publishes a list to the ranking view model: create binds the
 * list and completion continuation into a new instance, and its body sets rankList to that list.
 */
package g7;

import com.dratedor.oversea.comic.ui.rank.RankingViewModel;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RankingUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

  public Object list;

  public final RankingViewModel model;

  public RankingUpdater(RankingViewModel model, Continuation completion) {
    super(2, completion);
    this.model = model;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    var instance = new RankingUpdater(model, completion);
    instance.list = value;
    return instance;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument is cast to List before being stored, so any other type fails here; Unit
    // is returned after the body runs synchronously.
    var updater = (RankingUpdater) create((List) p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    updater.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    var titles = (List) list;
    model.rankList.setValue(titles);
    return Unit.INSTANCE;
  }
}
