/*
 * Serves as a catch handler for a preferences flow, deciding for each error whether the stream
 * continues with a substitute snapshot or fails.
 */
package app.comic.task

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class IoErrorHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    // Read failures fall back to empty preferences; any other error is rethrown
    override suspend operator fun invoke(collector: FlowCollector<Preferences>, throwable: Throwable) {
        when (throwable) {
            is IOException -> {
                throwable.printStackTrace()
                val preferences = emptyPreferences()
                // Downstream then sees a snapshot with no keys, so readers such as the flow
                // mappers here fall back to their defaults.
                collector.emit(preferences)
            }
            else -> throw throwable
        }
    }
}
