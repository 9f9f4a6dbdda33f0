package sdk

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/**
 * Starts the Facebook SDK at launch (library manifests are not merged, so nothing else does): it
 * is initialised only when the app declares a Facebook app id (meta-data
 * com.facebook.sdk.ApplicationId); without one, Facebook login reports the SDK uninitialised.
 */
object SdkInitializer {
    @JvmStatic
    fun initialize(context: Context, autoLogEvents: Boolean) {
        if (FacebookSdk.isInitialized()) return
        val app = context.applicationContext
        val meta = try {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (meta?.getString(FacebookSdk.APPLICATION_ID_PROPERTY).isNullOrEmpty()) return
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        // The SDK must be started before its settings are written.
        FacebookSdk.setAutoLogAppEventsEnabled(autoLogEvents)
    }

    /** Reports app activations for the app's activities once the SDK runs. */
    @JvmStatic
    fun register(activity: Activity) {
        if (FacebookSdk.isInitialized()) AppEventsLogger.activateApp(activity.application)
    }
}
