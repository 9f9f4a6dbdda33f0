package app.state

/** The fragment base whose injectIfNeeded() runs the Hilt injection once (O6.BaseHiltFragment). */
typealias ActivityStateListener = O6.BaseHiltFragment<*>
