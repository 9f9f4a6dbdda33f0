package app.comic.task;

import com.google.android.gms.internal.measurement.PrefKeys;

/**
 * Reads one long preference into the shared ref. A missing key leaves defaultValue.
 */
public final class LongPrefReader extends coroutineimpl.SuspendLambda implements functions.Function2 {
    public Object receiver;
    public final refs.LongRef ref;

    public final String key;

    public final long defaultValue;

    public LongPrefReader(
        refs.LongRef longRef, String key, long defaultValue,
        coroutines.Continuation continuation
    ) {
        super(2, continuation);
        this.ref = longRef;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The copy reuses this.ref, so the value reaches the caller's LongRef.
     */
    @Override
    public final coroutines.Continuation create(
        Object obj,
        coroutines.Continuation continuation
    ) {
        String key = this.key;
        long defaultValue = this.defaultValue;
        LongPrefReader longPrefReader = new LongPrefReader(this.ref, key, defaultValue, continuation);
        longPrefReader.receiver = obj;
        return longPrefReader;
    }

    /**
     * The read completes here. TRUE is returned every time, regardless of what was found.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LongPrefReader) create((prefstore.Prefs)
            obj, (coroutines.Continuation) obj2)).invokeSuspend(basics.Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        results.ResultHelper.throwOnFailure(obj);
        prefstore.Prefs prefs = (prefstore.Prefs) this.receiver;
        prefstore.PrefKey prefKey = PrefKeys.longKey(this.key);
        Long stored = (Long) prefs.get(prefKey);
        // Null means the key is absent, so defaultValue is used.
        this.ref.element =
            stored != null ? stored.longValue() : this.defaultValue;
        return Boolean.TRUE;
    }
}
