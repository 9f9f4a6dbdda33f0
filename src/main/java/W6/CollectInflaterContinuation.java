/*
 * Resume frame for CollectRepository.load: it keeps the value it resumed with in result and the
 * step in label, then reenters load with itself.
 */
package W6;

import repository.CollectRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectInflaterContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CollectRepository repository;

   public CollectInflaterContinuation(CollectRepository repository, Continuation cont) {
      super(cont);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object data) {
      this.result = data;
      // sign bit tells the suspend method it is being resumed
      this.label |= Integer.MIN_VALUE;
      // load takes only the frame, so the step already reached is read back from label and result.
      return this.repository.load(this);
   }
}
