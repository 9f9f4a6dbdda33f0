package analytics

import android.content.Context
import app.downgrade.Analytics

/** Purchase events reported from the pay screens. */
object EventTracker {
    /** A purchase handed to the store (price, currency, order id). */
    @JvmStatic
    fun track(context: Context, params: Map<String, Any?>) = Analytics.logEvent("payStart", params)
}
