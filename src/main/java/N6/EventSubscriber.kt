package N6

import B6.BaseEvent

/** A page that takes the app's EventBus events (see setup.ContentSetupBlock.onEvent). */
interface EventSubscriber {
    fun onEvent(event: BaseEvent)
}
