package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Starting coroutines that outlive the screen that starts them (a submit that closes its page). */
object CoroutineLauncher {

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The app-wide scope; its coroutines end with the process. */
    @JvmStatic
    fun defaultScope(): CoroutineScope = appScope

    /** Runs block in scope on context; start and mask are the launch defaults (0: at once). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context, block = block)
}

object CoroutineDispatchers {
    /** For network and disk work. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
