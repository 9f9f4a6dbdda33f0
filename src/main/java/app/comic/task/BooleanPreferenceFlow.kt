/*
 * Maps each preferences snapshot to one boolean, the value under key or defaultValue when it is
 * absent, and forwards it downstream, one emission per snapshot.
 */
package app.comic.task

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceFlow(
    val downstream: FlowCollector<Boolean>,
    val key: String,
    val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferenceValue = value[booleanPreferencesKey(key)] ?: defaultValue
        downstream.emit(preferenceValue)
    }
}
