package app.comic.task

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlin.jvm.internal.Ref

/**
 * Reads one float preference into the shared ref, using defaultValue when the key is absent: the
 * float sibling of IntPrefReader and LongPrefReader. Always answers true, so first() takes the
 * first snapshot.
 */
class FloatPrefReader(
    private val ref: Ref.FloatRef,
    private val key: String,
    private val defaultValue: Float
) : suspend (Preferences) -> Boolean {
    override suspend fun invoke(prefs: Preferences): Boolean {
        ref.element = prefs[floatPreferencesKey(key)] ?: defaultValue
        return true
    }
}
