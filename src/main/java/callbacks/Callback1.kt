package callbacks

/** A one-argument callback (a click span's action gets the clicked view). */
typealias Callback1 = (Any?) -> Any?
