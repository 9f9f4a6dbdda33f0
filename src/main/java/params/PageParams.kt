package params

import android.content.Context

/** Builds the one-entry parameter map of a page event (the context only names the caller's screen). */
object PageParams {
    @JvmStatic
    fun build(context: Context, contextName: String, key: String, value: Any?): Map<String, Any?> = mapOf(key to value)

    /** build under the other names the callers use. */
    @JvmStatic
    fun buildParams(context: Context, contextName: String, key: String, value: Any?): Map<String, Any?> = build(context, contextName, key, value)

    @JvmStatic
    fun of(context: Context, contextName: String, key: String, value: Any?): Map<String, Any?> = build(context, contextName, key, value)

    @JvmStatic
    fun pageClickParams(context: Context, contextName: String, key: String, value: Any?): Map<String, Any?> = build(context, contextName, key, value)
}
