package events

/** The app's EventBus event under the name the home tabs use. */
typealias UiEvent = B6.BaseEvent
