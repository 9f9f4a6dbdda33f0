package M6

import com.dratedor.oversea.comic.ui.home.MainViewModel
import kotlin.coroutines.Continuation

/** The exit retention request for the comics read so far ([ids], comma separated). */
@Suppress("UNUSED_PARAMETER")
fun ExitRetentionRequestCoroutine(model: MainViewModel, ids: String, continuation: Continuation<*>?): suspend () -> Any? =
    { model.loadExitRetention(ids) }

/** The new-release request for this build's channel. */
@Suppress("UNUSED_PARAMETER")
fun ReleaseVersionRequestCoroutine(model: MainViewModel, versionName: String, channel: String, continuation: Continuation<*>?): suspend () -> Any? =
    { model.loadReleaseVersion(versionName, channel) }
