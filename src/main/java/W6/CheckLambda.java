/*
 * Kotlin two-argument lambda that forwards its arguments to ArgumentChecks.checkArgument, with the
 * second cast to Number and a fixed integer chosen by kind.
 */
package W6;

import app.util.ArgumentChecks;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CheckLambda extends Lambda<Object> implements Function2<Object, Object, Object> {
   public final int kind;

   public CheckLambda(int i, int kind) {
      super(i);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object receiver, Object resId) {
      // Kinds 0 and 1 share one constant, while kind 2 and every other kind share another; the
      // receiver and the $this$null label pass through unchanged.
      switch (this.kind) {
         case 0:
            return ArgumentChecks.checkArgument((Number)resId, receiver, "$this$null", 2131427478);
         case 1:
            return ArgumentChecks.checkArgument((Number)resId, receiver, "$this$null", 2131427478);
         case 2:
            return ArgumentChecks.checkArgument((Number)resId, receiver, "$this$null", 2131427504);
         default:
            return ArgumentChecks.checkArgument((Number)resId, receiver, "$this$null", 2131427504);
      }
   }
}
