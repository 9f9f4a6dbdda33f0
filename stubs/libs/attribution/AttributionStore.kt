// Stand-in for the attribution SDK the app bundles (its copies, W5/d6/torlelia and others, stay out of
// the build as library internals), written from the app's calls: the app only reads the ids the SDK
// keeps once it runs, its device id ("distinct_id") and the advertising id ("adid"). Here the SDK counts
// as running and keeps what is put into it; nothing fetches ids, so they read as empty strings until
// something (a test) puts them.
package attribution

object AttributionStore {
    /** The callers reach the store through an instance field. */
    @JvmStatic val instance: AttributionStore get() = this

    /** The SDK has started. */
    @JvmField var initialized: Boolean = true

    private val values = HashMap<String, String>()

    /** The stored value of [key], empty when none. */
    @JvmStatic fun getString(key: String): String = synchronized(values) { values[key] ?: "" }

    @JvmStatic fun putString(key: String, value: String) { synchronized(values) { values[key] = value } }

    /** Asks the SDK to read the advertising id; the stand-in has no provider to ask. */
    fun obtain() {}

    /** Fails when the SDK was used before it started. */
    @JvmStatic fun checkState(started: Boolean) = check(started) { "attribution SDK not started" }
}
