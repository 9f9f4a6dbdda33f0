/*
 * Reads one string preference from a DataStore Preferences snapshot inside a suspend lambda and
 * stores it in a shared Ref.ObjectRef. create binds a copy to the receiver, and invoke runs that
 * copy at once and returns true. invokeSuspend does the lookup and writes the result into the ref,
 * which the caller reads after invoke.
 */
package app.comic.task;

import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringPrefReader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create and cast to Preferences in invokeSuspend.
     */
    public Object receiver;

    /**
     * Shared with the caller; the copy made by create writes its result into this same ref.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef ref;

    public final String key;

    /**
     * Can be null, since only a String reference is kept; a missing key then leaves null in the
     * ref.
     */
    public final String defaultValue;

    public StringPrefReader(kotlin.jvm.internal.Ref.ObjectRef stringRef, String key, String defaultValue,
                            Continuation continuation) {
        super(2, continuation);
        this.ref = stringRef;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Continuation create(
        Object obj,
        Continuation continuation
    ) {
        String key = this.key;
        String defaultValue = this.defaultValue;

        StringPrefReader stringPrefReader
            = new StringPrefReader(this.ref, key, defaultValue, continuation);
        stringPrefReader.receiver = obj;
        return stringPrefReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((StringPrefReader) create((Preferences) obj,
            (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Preferences prefs = (Preferences) this.receiver;
        Preferences.Key prefKey = PreferencesKeys.stringKey(this.key);
        String str = (String) prefs.get(prefKey);
        // Only null is replaced, so a stored empty string is kept rather than turned into the
        // default.
        if (str == null) {
            str = this.defaultValue;
        }

        this.ref.element = str;
        return Boolean.TRUE;
    }
}
