package listener

/** Gets a dialog's result (the chosen item, the entered text) when the user confirms it. */
typealias OnResultListener = (Any?) -> Any?
