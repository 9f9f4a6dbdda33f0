/*
 * Builds nested flow objects from the callbacks and collects them. RequestFlowBlock goes into an
 * ActivityTask, and that goes into a PostQueue whose lambda calls onSplashAdLoaded. That queue and
 * an EventDatabase block are joined in a ChainedFlow, and everything is wrapped in a CatchingFlow
 * whose lambda calls onSplashAdLoadFailed. The result is collected into a ResultCollector that
 * holds onSplashAdImpressed and onClick. Null optional callbacks are skipped through ?.invoke.
 */
package B6

import flows.CatchingFlow
import flows.ResultCollector
import listeners.ChainedFlow
import queue.PostQueue
import app.headers.ActivityTask

suspend fun launchWithErrorHandling(
    onError: suspend () -> Unit,
    onAppStarted: ResumableOwner,
    onHttpExceptionCaught: Boolean,
    onSplashAdCountDown: suspend (Any?) -> Unit,
    onSplashAdLoaded: (suspend () -> Unit)?,
    onSplashAdLoadFailed: (suspend () -> Unit)?,
    onSplashAdImpressed: suspend () -> Unit,
    onClick: suspend (Any?) -> Unit
) {
    val requestBlock = RequestFlowBlock(
        onError,
        onAppStarted,
        onHttpExceptionCaught,
        onSplashAdCountDown,
        null
    )
    val requestFlow = ActivityTask(2, requestBlock)
    // 开始收集前执行
    val startedFlow = PostQueue(1, {
        onSplashAdLoaded?.invoke()
    }, requestFlow)
    val completionBlock = EventDatabase(onAppStarted, onHttpExceptionCaught, onSplashAdCountDown, null)
    val chainedFlow = ChainedFlow(2, startedFlow, completionBlock)
    // 出现异常时执行
    val catchingFlow = CatchingFlow(chainedFlow) {
        onSplashAdLoadFailed?.invoke()
    }

    catchingFlow.collect(ResultCollector(3, onSplashAdImpressed, onClick))
}
