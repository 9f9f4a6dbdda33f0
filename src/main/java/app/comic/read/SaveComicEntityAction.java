/*
 * Writes a placeholder row for a comic through the view model's comicDao. The entity carries only
 * the comic id, with every other field null and the final flag false. invoke takes just the
 * continuation, create copies the view model and id into a new instance, and invokeSuspend runs
 * the insert once.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.database.entity.ComicEntity;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SaveComicEntityAction extends SuspendLambda implements Function1<Object, Object> {
  /**
   * Fixed at construction and carried into every copy that create makes.
   */
  public final int comicId;
  public final ReadViewModel viewModel;

  public SaveComicEntityAction(ReadViewModel readViewModel, int comicId, Continuation continuation) {
    super(1, continuation);
    this.viewModel = readViewModel;
    this.comicId = comicId;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    this.viewModel.comicDao.insert(new ComicEntity(this.comicId, null, null, null, null, null, null, null, null, null, false));
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new SaveComicEntityAction(this.viewModel, this.comicId, continuation);
  }

  @Override
  public final Object invoke(Object obj) {
    SaveComicEntityAction saveComicEntityAction = (SaveComicEntityAction) create((Continuation) obj);
    Unit unit = Unit.INSTANCE;
    saveComicEntityAction.invokeSuspend(unit);
    return unit;
  }
}
