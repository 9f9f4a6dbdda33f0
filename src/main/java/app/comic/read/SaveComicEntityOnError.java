/*
 * Two-argument variant of SaveComicEntityAction that inserts the same placeholder ComicEntity,
 * holding only comicId, through the view model's comicDao. invoke casts its first argument to
 * Exception, but create does not store it, so the error never changes what is written. The body
 * runs once without suspending.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.database.entity.ComicEntity;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveComicEntityOnError extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int comicId;
  public final ReadViewModel viewModel;

  public SaveComicEntityOnError(ReadViewModel readViewModel, int comicId, Continuation continuation) {
    super(2, continuation);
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
  public final Continuation create(Object obj, Continuation continuation) {
    return new SaveComicEntityOnError(this.viewModel, this.comicId, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // A first argument that is not an Exception fails here with ClassCastException before the
    // insert runs.
    SaveComicEntityOnError saveComicEntityOnError = (SaveComicEntityOnError) create((Exception) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    saveComicEntityOnError.invokeSuspend(unit);
    return unit;
  }
}
