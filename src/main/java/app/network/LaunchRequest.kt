package app.network

import B6.ApiViewModel
import kotlinx.coroutines.Job
import request.launchRequest as launchBlocks

/**
 * The request call of the click handlers, by argument position: [first] the request, [second] gets a
 * failure, [fifth] runs at the end (handed the failure, and then run only on one, when it takes an
 * argument), [sixth] gets the result. The blocks' names tell the slots: the feedback page passes its
 * error block second and its finally block fifth; the shelf's unfollow passes its error handler
 * (CollectFlagFalseLambda, which takes the exception) fifth. Each block is called in its own shape
 * (see request.launchRequest).
 */
fun ApiViewModel.launchRequest(
    first: Any,
    second: Any? = null,
    fifth: Any? = null,
    sixth: Any? = null,
): Job = launchBlocks(
    block = first,
    success = sixth ?: suspend {},
    onFailure = second,
    onComplete = fifth,
)
