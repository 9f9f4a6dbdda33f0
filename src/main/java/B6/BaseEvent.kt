package B6

/**
 *    desc   : EventBus 事件
 */
data class BaseEvent(val code: Int, val data: Any?)
