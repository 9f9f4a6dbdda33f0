/*
 * Resume frame for CollectRepository.loadPage: it keeps the value it resumed with in result and
 * the step in label, then reenters loadPage with itself.
 */
package W6;

import repository.CollectRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectLoadPageContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CollectRepository repository;

   public CollectLoadPageContinuation(CollectRepository repository, Continuation cont) {
      super(cont);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object data) {
      this.result = data;
      // sign bit tells the suspend method it is being resumed
      this.label |= Integer.MIN_VALUE;
      // On reentry both int arguments are 0, because the call's progress is carried in this frame.
      return this.repository.loadPage(0, 0, this);
   }
}
