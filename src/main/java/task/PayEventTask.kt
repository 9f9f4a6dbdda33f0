package task

import kotlinx.coroutines.CoroutineScope
import pay.finishChannelPay

/**
 * Runs when a web pay page is closed (the pages pass kind 2): ends the pay with the order's
 * result from the server.
 */
class PayEventTask(private val kind: Int, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        finishChannelPay()
    }
}
