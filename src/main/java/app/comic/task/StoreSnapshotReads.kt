package app.comic.task

import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.internal.Ref

// The reads that ConfigSuspend, RequestTaskSuspend and ScaleTaskSuspend make of one comic-store
// snapshot: each hands on to the task package's reader of that type (value, or the default, into
// the holder).

@Suppress("UNCHECKED_CAST")
suspend fun resolveIpSuspend(holder: Ref.BooleanRef, key: String, defaultValue: Boolean, prefs: Preferences): Boolean =
    (BooleanPrefReader(holder, key, defaultValue, null) as suspend (Preferences) -> Boolean)(prefs)

@Suppress("UNCHECKED_CAST")
suspend fun requestSuspend(holder: Ref.IntRef, key: String, defaultValue: Int, prefs: Preferences): Boolean =
    (IntPrefReader(holder, key, defaultValue, null) as suspend (Preferences) -> Boolean)(prefs)

suspend fun scaleSuspend(holder: Ref.FloatRef, key: String, defaultValue: Float, prefs: Preferences): Boolean =
    FloatPrefReader(holder, key, defaultValue)(prefs)
