/*
 * Holds suspended state for CollectRepository.load: on resume it saves the result, sets the sign
 * bit of label, and calls load with 0 and itself as the continuation.
 */
package g7;

import repository.CollectRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

  public Object result;
  public int label;

  public final CollectRepository repository;

  public CollectContinuation(CollectRepository repository, Continuation completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return repository.load(0, this);
  }
}
