package app.comic.task

import A8.midori
import com.google.android.gms.internal.measurement.u0_2
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Emits the int stored under [key] to [next], or [defaultValue] when it is not set.
 */
class DefaultIntPrefReader(
    private val next: midori<Int>,
    private val key: String,
    private val defaultValue: Int
) : midori<MutablePreferences> {
    override suspend fun kazuya(value: MutablePreferences) {
        val prefKey = u0_2.momoko(key)
        // When tamako returns null, defaultValue is used, so next always receives a non-null Int.
        val intValue = value.tamako(prefKey) ?: defaultValue
        next.kazuya(intValue)
    }
}
