package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The edit launchAppSuspend runs when TimeTaskUtil.init meets a date with nothing stored yet (a new
 * day): the online minutes counted so far (todayOnlineMinutes_<user id>) are dropped, so the day's
 * count starts again from 0.
 */
suspend fun loadIpSuspend(prefs: MutablePreferences) {
    for (key in prefs.asMap().keys.toList()) {
        if (key.name.startsWith("todayOnlineMinutes_")) prefs.remove(key)
    }
}
