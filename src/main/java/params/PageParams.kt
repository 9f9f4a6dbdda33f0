package params

import android.content.Context

/** Builds the one-entry parameter map of a page event (the context only names the caller's screen). */
object PageParams {
    @JvmStatic
    fun build(context: Context, contextName: String, key: String, value: Any?): Map<String, Any?> = mapOf(key to value)
}
