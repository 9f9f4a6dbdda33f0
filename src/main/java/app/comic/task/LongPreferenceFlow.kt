/*
 * Turns each preferences snapshot into the long stored under key, emitting defaultValue when the
 * key is missing, so downstream gets one value per snapshot.
 */
package app.comic.task

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class LongPreferenceFlow(
    val downstream: FlowCollector<Long>,
    val key: String,
    val defaultValue: Long
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferenceValue = value[longPreferencesKey(key)] ?: defaultValue
        downstream.emit(preferenceValue)
    }
}
