/*
 * Collects a flow into a producer channel: invoke builds a fresh instance holding the channel and
 * drives it through invokeSuspend's two-stage state machine.
 */
package B8

import channels.ProducerChannel
import context.Resumable
import intrinsics.SuspendMarker
import results.ResultChecks
import suspending.SuspendBlock

class SendingCollectLambda(
    @JvmField val source: CollectingFlow,
    completion: Resumable
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var stage: Int = 0
    /**
     * Set by create; the instance invoke is called on keeps it null, and only the copy that runs
     * reads it.
     */
    @JvmField var channel: Any? = null
    override fun create(value: Any?, completion: Resumable): Resumable {
        return SendingCollectLambda(source, completion).also {
            it.channel = value
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ProducerChannel, p2 as Resumable) as SendingCollectLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        when (stage) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                stage = 1
                // Each run wraps the channel in a new SendingEmitter; stage is already 1, so a
                // resume after suspension only checks the result and returns Unit.
                if (source.collectInto(
                        SendingEmitter(channel as ProducerChannel),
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
