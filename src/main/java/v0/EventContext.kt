package v0

import e8.mio_2
import x8.misuzu_2
import x8.mitsuki_2

class EventContext(
    val transform: (Any?, Any?) -> Any?,
    ack: mitsuki_2,
    val lastState: StoreState?,
    val callerContext: mio_2
) : StoreMessage() {
    /**
     * The constructor's ack is exposed under a different declared type.
     */
    val ack: misuzu_2 = ack
}
