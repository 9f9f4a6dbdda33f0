package request

import B6.ApiViewModel
import kotlinx.coroutines.Job
import kotlin.jvm.internal.FunctionBase

/**
 * ApiViewModel.launchRequest for callers that hand in suspend lambdas written as classes (the M6
 * coroutines, SuspendLambda subclasses): each is called as the suspend function it is. A handler
 * written without an argument (a Function1 over its continuation) is called without one. A
 * completion step that takes an argument (an exception handler, e.g. M6.ExceptionHandlerCoroutine)
 * is handed the failure at the end, and runs only when the request failed.
 */
@Suppress("UNCHECKED_CAST")
fun ApiViewModel.launchRequest(
    block: Any,
    success: Any,
    onFailure: Any? = null,
    onStart: Any? = null,
    onComplete: Any? = null,
    showLoading: Boolean = false,
): Job {
    var failure: Exception? = null
    val failed = withArgument<Exception>(onFailure)
    val completed: (suspend () -> Unit)? = when {
        onComplete == null -> null
        arity(onComplete) >= 2 -> { -> failure?.let { (onComplete as suspend (Exception) -> Any?)(it) } }
        else -> withoutArgument(onComplete)
    }
    return launchRequest(
        block as suspend () -> Any?,
        withArgument(success)!!,
        { e -> failure = e; failed?.invoke(e) },
        withoutArgument(onStart),
        completed,
        showLoading
    )
}

private fun arity(f: Any): Int = (f as? FunctionBase<*>)?.arity ?: if (f is Function2<*, *, *>) 2 else 1

@Suppress("UNCHECKED_CAST")
private fun <T> withArgument(f: Any?): (suspend (T) -> Unit)? = when {
    f == null -> null
    arity(f) >= 2 -> f as suspend (T) -> Unit
    else -> { _ -> (f as suspend () -> Any?)() }
}

@Suppress("UNCHECKED_CAST")
private fun withoutArgument(f: Any?): (suspend () -> Unit)? = when {
    f == null -> null
    arity(f) >= 2 -> { -> (f as suspend (Any?) -> Any?)(null) }
    else -> { -> (f as suspend () -> Any?)() }
}
