/*
 * Two-argument Kotlin function that maps a fixed index to an integer constant. It passes that
 * constant, the position cast to Number, the receiver and the name "$this$null" to
 * ParameterChecks.checkReceiverAndGetId, and returns the result. The index is set once in the
 * constructor, so each instance always takes one branch; the arity is passed through to Lambda.
 */
package O6;

import outline.ParameterChecks;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResourceIdResolver extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final int index;

    public ResourceIdResolver(int arity, int index) {
        super(arity);
        this.index = index;
    }

    // Returns the item layout id for the variant chosen by index
    @Override
    public final Object invoke(Object receiver, Object position) {
        // A position that is not a Number, for example a String, fails here with
        // ClassCastException before any branch runs.
        Number number = (Number) position;
        // Most constants are shared by a pair of indexes. Indexes 0 and 1, 2 and 3, 4 and 5, 6 and
        // 7, 11 and 12, 14 and 15, 16 and 17, and 18 and 19 each pass the same value. Indexes 8
        // and 10 share one value, and 9 and 13 share another.
        switch (this.index) {
            case 0:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427489);
            case 1:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427489);
            case 2:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427494);
            case 3:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427494);
            case 4:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427487);
            case 5:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427487);
            case 6:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427491);
            case 7:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427491);
            case 8:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427495);
            case 9:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427483);
            case 10:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427495);
            case 11:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427472);
            case 12:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427472);
            case 13:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427483);
            case 14:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427485);
            case 15:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427485);
            case 16:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427490);
            case 17:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427490);
            case 18:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427492);
            case 19:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427492);
            // Any index outside 0 to 19, such as -1 or 20, lands here and gets a constant that no
            // numbered case uses.
            default:
                return ParameterChecks.checkReceiverAndGetId(number, receiver, "$this$null", 2131427493);
        }
    }
}
