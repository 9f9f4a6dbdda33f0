/*
 * Runs a flow collection as a resumable two-stage state machine: invoke builds a fresh instance
 * bound to the collector, then drives it through invokeSuspend.
 */
package B8

import context.Resumable
import intrinsics.SuspendMarker
import results.ResultChecks
import streams.Collector
import suspending.SuspendBlock

class FlowCollectLambda(
    @JvmField val source: CollectingFlow,
    completion: Resumable
): SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var stage: Int = 0
    @JvmField var collector: Any? = null
    /**
     * Invoke relies on this to get a fresh instance for each call, so stage and collector are
     * never shared between runs.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        return FlowCollectLambda(source, completion).also {
            it.collector = value
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Collector, p2 as Resumable) as FlowCollectLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        when (stage) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                // Stage is set to 1 before collectInto, so when a suspended collection resumes,
                // the result is only checked for failure and Unit is returned.
                stage = 1
                if (source.collectInto(
                        collector as Collector,
                        this
                    ) === suspended
                ) return suspended
            }

            1 -> ResultChecks.throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
