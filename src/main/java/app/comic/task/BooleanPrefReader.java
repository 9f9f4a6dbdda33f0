package app.comic.task;

import com.google.android.gms.internal.measurement.PrefKeys;

/**
 * Reads one boolean preference into the shared ref. A stored value wins over defaultValue, and a
 * missing key yields defaultValue.
 */
public final class BooleanPrefReader extends coroutineimpl.SuspendLambda implements functions.Function2 {

    public Object receiver;

    public final refs.BooleanRef ref;

    public final String key;

    public final boolean defaultValue;

    public BooleanPrefReader(
        refs.BooleanRef booleanRef, String key, boolean defaultValue,
        coroutines.Continuation continuation
    ) {
        super(2, continuation);

        this.ref = booleanRef;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The copy shares this.ref, so whatever it reads lands in the caller's ref.
     */
    @Override
    public final coroutines.Continuation create(
        Object obj,
        coroutines.Continuation continuation
    ) {
        final String key = this.key;
        final boolean defaultValue = this.defaultValue;
        final BooleanPrefReader booleanPrefReader =
            new BooleanPrefReader(this.ref, key, defaultValue, continuation);

        booleanPrefReader.receiver = obj;
        return booleanPrefReader;
    }

    /**
     * Runs the read to completion before returning. The result of invokeSuspend is dropped, so
     * TRUE comes back whether or not the key existed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((BooleanPrefReader)
            create((prefstore.Prefs) obj, (coroutines.Continuation) obj2))
            .invokeSuspend(basics.Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        results.ResultHelper.throwOnFailure(obj);
        prefstore.Prefs prefs = (prefstore.Prefs) this.receiver;
        prefstore.PrefKey prefKey = PrefKeys.booleanKey(this.key);
        Boolean bool = (Boolean) prefs.get(prefKey);
        // A missing key reads as null and falls back to defaultValue.
        this.ref.element = bool != null ? bool.booleanValue() : this.defaultValue;
        return Boolean.TRUE;
    }
}
