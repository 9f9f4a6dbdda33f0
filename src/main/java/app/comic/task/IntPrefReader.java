/*
 * Reads one int preference from a DataStore Preferences snapshot inside a suspend lambda and
 * writes it into a Ref.IntRef that the caller shares. create copies the ref, key and default into
 * an instance bound to the receiver. invoke runs that copy right away and returns true, so the
 * value reaches the caller only through ref.element.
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

public  final class IntPrefReader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Preferences snapshot bound by create; invokeSuspend casts it before it looks the key up.
     */
    public Object receiver;

    public final Ref.IntRef ref;

    public final String key;

    public final int defaultValue;

    public IntPrefReader(Ref.IntRef intRef, String key, int defaultValue,
                         Continuation continuation) {
        super(2, continuation);
        this.ref = intRef;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Continuation create(
        Object obj,
        Continuation continuation
    ) {
        Ref.IntRef intRef = this.ref;
        String key = this.key;
        int defaultValue = this.defaultValue;
        // The same IntRef is passed on, so the copy writes into the caller's ref and not into a
        // new one.
        IntPrefReader intPrefReader = new IntPrefReader(intRef, key, defaultValue, continuation);
        intPrefReader.receiver = obj;
        return intPrefReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((IntPrefReader) create((Preferences) obj,
            (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Preferences prefs = (Preferences) this.receiver;
        Preferences.Key prefKey = PreferencesKeys.intKey(this.key);
        Integer num = (Integer) prefs.get(prefKey);
        // An absent key gives null and falls back to the default; for example, default 0 with no
        // entry leaves element at 0.
        this.ref.element = num != null ? num.intValue() : this.defaultValue;
        return Boolean.TRUE;
    }
}
