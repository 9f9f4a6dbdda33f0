/*
 * Declares two preferences-backed DataStores on App, each wrapped in a new OffMainDataStore on
 * every read, plus helpers that build a context for a chosen language and fetch strings from the
 * activity ActivityTracker reports as current; DataStoreSetup exposes these under other names.
 */
package app.common

import android.content.Context
import app.comic.task.ActivityTracker
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.dratedor.oversea.comic.App
import java.util.Locale

/**
 * The delegate holds one store per file name, so each OffMainDataStore built by the getter below
 * wraps this same store.
 */
private val App.comicDataStoreFile by preferencesDataStore("comic_datastore")
val App.comicDataStore: DataStore<Preferences> get() = OffMainDataStore(comicDataStoreFile)

private val App.onlineTimeDataStoreFile by preferencesDataStore("online_time_datastore")
val App.onlineTimeDataStore: DataStore<Preferences> get() = OffMainDataStore(onlineTimeDataStoreFile)

/**
 * Maps the code to a Locale, sets it as the JVM default and returns a context whose resources and
 * layout direction use it; for example "zh-CN" gives Locale.SIMPLIFIED_CHINESE, and any unlisted
 * code goes to Locale(code).
 */
fun createLocalizedContext(context: Context, language: String): Context {
    val locale = when (language) {
        "zh-CN" -> Locale.SIMPLIFIED_CHINESE
        "en" -> Locale.ENGLISH
        "in" -> Locale("in")
        "pt" -> Locale("pt")
        else -> Locale(language)
    }
    Locale.setDefault(locale)
    val config = context.resources.configuration
    config.setLocale(locale)
    config.setLayoutDirection(locale)
    return context.createConfigurationContext(config)
}

fun getStringOrEmpty(resId: Int): String {
    // Yields the empty string when no activity is current.
    return ActivityTracker.currentContext()?.getString(resId) ?: ""
}

/** The stores and helpers above, under the names the callers use. */
object DataStoreSetup {
    /**
     * Throws ClassCastException if the application context is not an App.
     */
    fun getComicStore(context: Context) = (context.applicationContext as App).comicDataStore

    /** The online-time store, which the timed tasks write their progress to. */
    fun getTaskStore(context: Context) = (context.applicationContext as App).onlineTimeDataStore

    fun wrapLocale(context: Context, language: String) = createLocalizedContext(context, language)

    fun getStringOrEmpty(resId: Int) = app.common.getStringOrEmpty(resId)
}
