package callback

/** A no-argument callback the dialogs run on confirm or cancel. */
typealias Action = () -> Any?
