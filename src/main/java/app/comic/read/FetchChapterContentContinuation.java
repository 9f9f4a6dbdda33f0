/*
 * Continuation state for a suspended ComicApiRepository.fetchChapterContent call: it keeps the
 * repository, the state-machine label and the last resume value, and on resume re-enters that
 * method with itself.
 */
package app.comic.read;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchChapterContentContinuation extends ContinuationImpl {
  public final ComicApiRepository repository;
  public int label;
  public Object result;

  public FetchChapterContentContinuation(ComicApiRepository comicApiRepository, Continuation continuation) {
    super(continuation);
    this.repository = comicApiRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the repository that this is a resumed call.
    this.label |= Integer.MIN_VALUE;
    // Passes null as the first argument; only label and result travel with this object.
    return this.repository.fetchChapterContent(null, this);
  }
}
