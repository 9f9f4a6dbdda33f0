package app.comic.task

import kotlinx.coroutines.flow.FlowCollector as midori
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Emits the int stored under [key] to [next], or [defaultValue] when it is not set.
 */
class DefaultIntPrefReader(
    private val next: midori<Int>,
    private val key: String,
    private val defaultValue: Int
) : midori<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        val prefKey = intPreferencesKey(key)
        // When the key is unset, defaultValue is used, so next always receives a non-null Int.
        val intValue = value[prefKey] ?: defaultValue
        next.emit(intValue)
    }
}
