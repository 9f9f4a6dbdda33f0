/*
 * Holds deprecation rules for AppEvent names read from app settings and strips deprecated events
 * from outgoing lists. initialize parses the settings' event config JSON, putting the names of
 * fully deprecated events into deprecatedEvents and building one ContentSetupBlock per other event
 * with its deprecated parameter names. removeDeprecatedEvents then filters a caller's mutable list
 * in place against deprecatedEvents, and only while isEnabled is true. Both methods return early
 * while CrashGuard reports this object as crashing, and hand unexpected throwables to CrashGuard.
 */
package v2

import F2.AppSettings
import F2.AppSettingsManager
import F2.JsonUtils
import K2.CrashGuard
import org.json.JSONArray
import org.json.JSONObject
import p2.SdkConfig
import q2.AppEvent

object EventDeprecation {
    @JvmStatic
    var isEnabled: Boolean = false
    val deprecatedParamFilters: ArrayList<ContentSetupBlock?> = ArrayList<ContentSetupBlock?>()
    val deprecatedEvents: HashSet<String?> = HashSet<String?>()

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashGuard.isCrashing(EventDeprecation::class.java)) {
            return
        }
        try {
            if (!isEnabled) {
                return
            }
            // Removing through the iterator rather than the list avoids a
            // ConcurrentModificationException during the loop.
            val it: MutableIterator<AppEvent> = events.iterator()
            while (it.hasNext()) {
                if (deprecatedEvents.contains(it.next().eventName)) {
                    it.remove()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handle(th, EventDeprecation::class.java)
        }
    }

    @Synchronized
    fun initialize() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val settings: AppSettings? =
                AppSettingsManager.querySettings(SdkConfig.getApplicationId(), false)
            // A null settings result or an empty config string leaves the existing rules
            // untouched.
            if (settings != null) {
                val str: String? = settings.eventConfigJson
                if (!str.isNullOrEmpty()) {
                    val jSONObject: JSONObject = JSONObject(str)
                    // Only the filter list is reset here; names added to deprecatedEvents by
                    // earlier calls stay in the set.
                    deprecatedParamFilters.clear()
                    // Each top-level key is an event name:
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds "a"
                    // to deprecatedEvents and a filter for "b" with params ["x"].
                    val keys: Iterator<String> = jSONObject.keys()
                    while (keys.hasNext()) {
                        val it: String = keys.next()
                        // getJSONObject throws for a non-object value; the Exception catch below
                        // then ends parsing, keeping the filters already built for earlier keys.
                        val optJSONObject: JSONObject? = jSONObject.getJSONObject(it)
                        if (optJSONObject != null) {
                            if (optJSONObject.optBoolean("is_deprecated_event")) {
                                deprecatedEvents.add(it)
                            } else {
                                val optJSONArray: JSONArray? = optJSONObject.optJSONArray("deprecated_param")
                                val arrayList: ArrayList<String?> = ArrayList<String?>()
                                val contentSetupBlock: ContentSetupBlock =
                                    ContentSetupBlock()
                                contentSetupBlock.eventName = it
                                // An event with no deprecated_param array keeps an empty list
                                // rather than null.
                                contentSetupBlock.deprecateParams = arrayList
                                if (optJSONArray != null) {
                                    contentSetupBlock.deprecateParams =
                                        JsonUtils.toStringList(optJSONArray)
                                }
                                deprecatedParamFilters.add(contentSetupBlock)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // malformed settings are ignored
        } catch (th: Throwable) {
            CrashGuard.handle(th, this)
        }
    }
}
