/*
 * Carries a transform, ack, last StoreState and caller coroutine context as a StoreMessage.
 */
package v0

import x8.misuzu_2
import x8.mitsuki_2
import kotlin.coroutines.CoroutineContext

class EventContext(
    val transform: (Any?, Any?) -> Any?,
    ack: mitsuki_2,
    val lastState: StoreState?,
    val callerContext: CoroutineContext
) : StoreMessage() {
    val ack: misuzu_2 = ack
}
