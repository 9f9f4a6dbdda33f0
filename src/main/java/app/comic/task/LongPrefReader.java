/*
 * Reads one long preference from a DataStore Preferences snapshot in a suspend lambda and stores
 * it in a Ref.LongRef that the caller shares. create binds a copy to the receiver, invoke runs it
 * at once and returns true, and invokeSuspend does the lookup. The caller reads the value from
 * ref.element once invoke returns.
 */
package app.comic.task;

import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class LongPrefReader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound by create to the Preferences passed to invoke, then read by invokeSuspend.
     */
    public Object receiver;
    public final Ref.LongRef ref;

    public final String key;

    public final long defaultValue;

    public LongPrefReader(
        Ref.LongRef longRef, String key, long defaultValue,
        Continuation continuation
    ) {
        super(2, continuation);
        this.ref = longRef;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Continuation create(
        Object obj,
        Continuation continuation
    ) {
        String key = this.key;
        long defaultValue = this.defaultValue;
        // Reusing this.ref lets the result land in the ref the caller already holds.
        LongPrefReader longPrefReader = new LongPrefReader(this.ref, key, defaultValue, continuation);
        longPrefReader.receiver = obj;
        return longPrefReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LongPrefReader) create((Preferences)
            obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Preferences prefs = (Preferences) this.receiver;
        Preferences.Key prefKey = PreferencesKeys.longKey(this.key);
        // The key is built with longKey, so an entry stored under an int key of the same name is
        // not matched here.
        Long stored = (Long) prefs.get(prefKey);
        // A missing entry becomes the default; for example, with no entry and default -1L, the ref
        // holds -1L.
        this.ref.element =
            stored != null ? stored.longValue() : this.defaultValue;
        return Boolean.TRUE;
    }
}
