package app.downgrade

import android.os.Bundle
import com.dratedor.oversea.comic.App
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's event facade: each event goes to Firebase Analytics under its name, with its
 * parameters as strings. report, track, log and trackEvent are other names the callers use for logEvent.
 */
object Analytics {
    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) bundle.putString(key, value?.toString() ?: "")
        FirebaseAnalytics.getInstance(App.instance).logEvent(eventName, bundle)
    }

    @JvmStatic
    fun report(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params)

    @JvmStatic
    fun track(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params)

    @JvmStatic
    fun log(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params)

    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params)

    /** A store payment that went through ("paySuccess"). */
    @JvmStatic
    fun trackPaySuccess(params: Map<String, Any?>) = logEvent("paySuccess", params)

    /** The signed-in user's id, which later events carry. */
    @JvmStatic
    fun setUserId(id: String?) = FirebaseAnalytics.getInstance(App.instance).setUserId(id)

    /** User properties (each key with its value as a string). */
    @JvmStatic
    fun setUserProperties(properties: org.json.JSONObject) {
        val analytics = FirebaseAnalytics.getInstance(App.instance)
        for (key in properties.keys()) analytics.setUserProperty(key, properties.opt(key)?.toString())
    }
}
