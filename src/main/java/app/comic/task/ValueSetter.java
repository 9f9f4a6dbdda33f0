/*
 * Inside a DataStore edit block, removes one entry from the MutablePreferences receiver. The key
 * type is chosen from the runtime type of the captured value. create binds a copy to the receiver,
 * invoke runs it at once and returns Unit, and invokeSuspend does the removal. The value is only
 * checked for its type and is never written.
 */
package app.comic.task;

import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Removes the preference stored under the key, choosing the key type from the value's type.
 */
public final class ValueSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Must be the editable MutablePreferences given to an edit block, because invokeSuspend casts
     * it to that type.
     */
    public Object receiver;

    /**
     * Only its class matters; for example, passing Integer 5 picks intKey(key), whatever the
     * number is.
     */
    public final Object value;

    public final String key;

    public ValueSetter(Continuation continuation, Object value, String key) {
        super(2, continuation);
        this.value = value;
        this.key = key;
    }

    @Override
    public final Continuation create(
        Object obj,
        Continuation continuation
    ) {
        final  ValueSetter valueSetter =
            new ValueSetter(continuation, this.value, this.key);
        valueSetter.receiver = obj;
        return valueSetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create takes the receiver first, and then invokeSuspend runs synchronously on the bound
        // copy.
        ValueSetter valueSetter = (ValueSetter)
            create((Preferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        valueSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A read-only Preferences snapshot here would fail the cast.
        MutablePreferences prefs = (MutablePreferences) this.receiver;
        Object value = this.value;
        Preferences.Key prefKey;
        // Types are tested in the order Long, String, Integer, Boolean, Float. Any other type, or
        // null (for which every instanceof is false), reaches the throw.
        if (value instanceof Long) {
            prefKey = PreferencesKeys.longKey(this.key);
        } else if (value instanceof String) {
            prefKey = PreferencesKeys.stringKey(this.key);
        } else if (value instanceof Integer) {
            prefKey = PreferencesKeys.intKey(this.key);
        } else if (value instanceof Boolean) {
            prefKey = PreferencesKeys.booleanKey(this.key);
        } else {
            if (!(value instanceof Float)) {
                throw new IllegalArgumentException("Type error");
            }
            prefKey = PreferencesKeys.floatKey(this.key);
        }
        // The typed key has to match the stored entry's type for that entry to be the one removed.
        prefs.remove(prefKey);
        return Unit.INSTANCE;
    }
}
