package zh

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** A view model's event stream, as another version names it. */
typealias MutableEventFlow = MutableSharedFlow<Any?>

/** The read-only side of [MutableEventFlow] that screens collect. */
fun EventFlow(flow: MutableEventFlow): SharedFlow<Any?> = flow.asSharedFlow()
