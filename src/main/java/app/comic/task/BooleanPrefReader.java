/*
 * Reads one boolean preference from a DataStore Preferences snapshot inside a Kotlin suspend
 * lambda and puts the result into a Ref.BooleanRef that the caller shares. create makes a fresh
 * copy bound to the Preferences receiver. invoke builds that copy and runs its body at once.
 * invokeSuspend does the lookup, so the caller must read ref.element after invoke returns.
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

public final class BooleanPrefReader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create and cast to Preferences in invokeSuspend, so running the body on an instance
     * that create did not bind would fail.
     */
    public Object receiver;

    public final Ref.BooleanRef ref;

    public final String key;

    public final boolean defaultValue;

    public BooleanPrefReader(
        Ref.BooleanRef booleanRef, String key, boolean defaultValue,
        Continuation continuation
    ) {
        // Arity 2 matches Function2, whose two arguments are the receiver and the continuation.
        super(2, continuation);

        this.ref = booleanRef;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Continuation create(
        Object obj,
        Continuation continuation
    ) {
        final String key = this.key;
        final boolean defaultValue = this.defaultValue;
        final BooleanPrefReader booleanPrefReader =
            new BooleanPrefReader(this.ref, key, defaultValue, continuation);

        // The receiver is stored before the body runs because invokeSuspend reads it instead of
        // taking it as a parameter.
        booleanPrefReader.receiver = obj;
        return booleanPrefReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((BooleanPrefReader)
            create((Preferences) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Preferences prefs = (Preferences) this.receiver;
        Preferences.Key prefKey = PreferencesKeys.booleanKey(this.key);
        Boolean bool = (Boolean) prefs.get(prefKey);
        // get returns null for an absent key, so the default is used; for example, with no stored
        // entry and default false, the shared ref holds false.
        this.ref.element = bool != null ? bool.booleanValue() : this.defaultValue;
        return Boolean.TRUE;
    }
}
