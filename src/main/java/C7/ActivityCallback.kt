package C7

import android.app.Activity

/**
 * Merged no-argument callbacks bound to an activity; [kind] picks the body. Only kind 2 is built:
 * ActivityComponentImpl hands it to the second coupon dialog as its close listener, run after the
 * dialog's "get" click has dismissed it. What kind 2 did beyond that cannot be told from its
 * callers, so here it does nothing more (an open gap).
 */
class ActivityCallback(val kind: Int, val activity: Activity) : () -> Unit {
    override fun invoke() {}
}
