/*
 * Stores true under key s_app_is_allow_screenshot as a one-step suspend state machine; invoke
 * builds a fresh instance through create, ignoring the scope argument, and starts it with Unit.
 */
package callbacks

import scopes.TaskScope
import app.comic.task.LoginUtils
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class AllowScreenshotSuspend(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return AllowScreenshotSuspend(2, completion)
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return (create(p0 as TaskScope?, p1 as Continuation<Any?>?) as AllowScreenshotSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 are ever set, so any other value is an invalid resumption.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val allow = true
            // Set before the call so that a resumption after suspension enters the label 1 branch,
            // which just rethrows a failure and returns Unit.
            this.label = 1
            // Stores the screenshot flag; returns early while the save is suspended.
            if (LoginUtils.saveValue(this, allow, "s_app_is_allow_screenshot") == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
