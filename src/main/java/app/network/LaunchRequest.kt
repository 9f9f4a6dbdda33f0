package app.network

import B6.ApiViewModel
import kotlinx.coroutines.Job
import request.launchRequest as launchBlocks

/**
 * The request call of the click handlers, by argument position: [first] the request, [second] run
 * as it starts, [fifth] gets a failure, [sixth] gets the result. Each block is called in its own
 * shape (see request.launchRequest).
 */
fun ApiViewModel.launchRequest(
    first: Any,
    second: Any? = null,
    fifth: Any? = null,
    sixth: Any? = null,
): Job = launchBlocks(
    block = first,
    success = sixth ?: suspend {},
    onFailure = fifth,
    onStart = second,
)
