package referrer

import androidx.lifecycle.lifecycleScope
import app.comic.task.LoginUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import state.AppState

/**
 * The launcher's install-referrer callback. The referrer read (empty when the service gave none) is
 * put in the shared holder, published to AppState and saved, so later launches skip the
 * connection; then the launcher goes on.
 */
class ReferrerStateListener(
    val kind: Int,
    val referrerUrl: Ref.ObjectRef<Any?>,
    val client: InstallReferrerClient,
    val activity: LauncherActivity,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                referrerUrl.element = client.installReferrer.installReferrer
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val url = referrerUrl.element as? String ?: ""
        referrerUrl.element = url
        AppState.referrerUrl = url
        client.endConnection()
        activity.lifecycleScope.launch {
            LoginUtils.saveValue(url, "s_app_install_referrer")
        }
        activity.next()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
