package app.comic.task;

import com.google.android.gms.internal.measurement.PrefKeys;

/**
 * Reads one int preference into the shared ref. A missing key leaves defaultValue there.
 */
public  final class IntPrefReader extends coroutineimpl.SuspendLambda implements functions.Function2 {

    public Object receiver;

    public final refs.IntRef ref;

    public final String key;

    public final int defaultValue;

    public IntPrefReader(refs.IntRef intRef, String key, int defaultValue,
                         coroutines.Continuation continuation) {
        super(2, continuation);
        this.ref = intRef;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The new instance keeps the same IntRef, so the caller sees the value written.
     */
    @Override
    public final coroutines.Continuation create(
        Object obj,
        coroutines.Continuation continuation
    ) {
        refs.IntRef intRef = this.ref;
        String key = this.key;
        int defaultValue = this.defaultValue;
        IntPrefReader intPrefReader = new IntPrefReader(intRef, key, defaultValue, continuation);
        intPrefReader.receiver = obj;
        return intPrefReader;
    }

    /**
     * The read finishes inside this call. TRUE comes back every time, so the caller cannot tell a
     * stored value from the default.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((IntPrefReader) create((prefstore.Prefs) obj,
            (coroutines.Continuation) obj2)).invokeSuspend(basics.Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        results.ResultHelper.throwOnFailure(obj);
        prefstore.Prefs prefs = (prefstore.Prefs) this.receiver;
        prefstore.PrefKey prefKey = PrefKeys.intKey(this.key);
        Integer num = (Integer) prefs.get(prefKey);
        // A null from prefs means the key is absent.
        this.ref.element = num != null ? num.intValue() : this.defaultValue;
        return Boolean.TRUE;
    }
}
