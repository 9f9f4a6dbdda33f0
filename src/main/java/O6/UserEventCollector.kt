/*
 * Collects the subscribe view model's subscription info flow and hands each value to one
 * SubscribeInfoHandler. collectLatest cancels the handling of a value that is still running when a
 * newer one arrives.
 */
package O6

import kotlinx.coroutines.flow.collectLatest

/** 收集订阅信息流，交给 SubscribeInfoHandler 处理 */
class UserEventCollector(private val owner: HomeFragment) {

    suspend fun collect() {
        val handler = SubscribeInfoHandler(owner)
        owner.subscribeViewModel().subscribeInfo
            .collectLatest { handler.emit(it) }
    }
}
