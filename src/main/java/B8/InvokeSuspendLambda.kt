/*
 * Runs one call of a flow's transform for a single collector and value as a two-stage resumable
 * block.
 */
package B8

import context.Resumable
import coroutines.Scope
import intrinsics.SuspendMarker
import results.ResultChecks
import streams.Collector
import suspending.SuspendBlock

class InvokeSuspendLambda(
    @JvmField val flow: LatestTransformFlow,
    @JvmField val collector: Collector,
    @JvmField val value: Any?,
    completion: Resumable
) : SuspendBlock(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField var stage: Int = 0
    /**
     * The scope argument is not kept; each copy carries the same flow, collector and value, with
     * stage starting at 0.
     */
    override fun create(scope: Any?, completion: Resumable): Resumable {
        return InvokeSuspendLambda(flow, collector, value, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Scope, p2 as Resumable) as InvokeSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        when (stage) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                // Moving to stage 1 first means a resume after suspension skips the transform and
                // only rethrows a failed result; any stage other than 0 or 1 is rejected.
                stage = 1
                if (flow.transform.invoke(collector, value, this) === suspended) return suspended
            }

            1 -> ResultChecks.throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
