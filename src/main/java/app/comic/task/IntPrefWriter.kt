package app.comic.task

import com.google.android.gms.internal.measurement.u0_2
import androidx.datastore.preferences.core.MutablePreferences

class IntPrefWriter(
    private val key: String,
    private val value: Int,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Builds the key with u0_2.momoko, the same call DefaultIntPrefReader uses for lookup.
     */
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores value under the int key
        prefs.mochizou(
            u0_2.momoko(key),
            value,
        )
    }
}
