/*
 * Emits true on the read model's unlock flow.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

internal class AutoUnlockRetry(private val model: ReadViewModel) {
    suspend fun run() {
        model.unlockFlow.emit(true)
    }
}
