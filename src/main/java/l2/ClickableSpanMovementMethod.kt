package l2

import android.text.method.LinkMovementMethod

/**
 * Movement method that lets the ClickableSpans of a TextView react to taps; callers share one
 * instance through [instance].
 */
class ClickableSpanMovementMethod : LinkMovementMethod() {
    companion object {
        @JvmStatic
        var instance: ClickableSpanMovementMethod? = null
    }
}
