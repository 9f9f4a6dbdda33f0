/*
 * Provides a one-argument callback for the settings screen, with the mode fixing what the argument
 * is. Mode 0 takes a Google account and starts a Google login with its ID token. Mode 1 shows a
 * failure toast. Any other mode refreshes the user header from a user that may be null.
 */
package k7

import app.common.DataStoreSetup
import android.util.Log
import androidx.core.view.isVisible
import B5.ToastUtils as ToastHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import app.comic.task.LoginUtils
import coil.Coil
import coil.request.ImageRequest

class SettingsUserCallback(val activity: SettingActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val account = p1 as GoogleSignInAccount
                Log.i("Permen_Comic", "Google Login , email = ${account.email}")
                // A missing ID token is still sent, as an empty string, rather than skipping the
                // login call.
                activity.userViewModel.value.loginGoogle(account.idToken ?: "")
            }

            1 -> {
                val error = p1 as String?
                Log.e("Permen_Comic", "Google Login Failed: Error = $error")
                // Joins a localized prefix and the error with a colon; a null error appears as the
                // text null.
                ToastHelper.showToast("${activity.getString(2131755152)}:$error")
            }

            else -> {
                val user = p1 as User?
                val avatar = activity.binding.ivSettingAvatar
                val imageResource = user?.thumb
                val imageLoader = Coil.imageLoader(avatar.context)
                // The same drawable is used as the placeholder and the error image, so a loading
                // avatar and a failed one look alike.
                val request = ImageRequest.Builder(avatar.context).apply {
                    data(imageResource)
                    target(avatar)
                    placeholder(2131558519)
                    error(2131558519)
                }
                imageLoader.enqueue(request.build())
                // When logged out, name and ID both show the same fallback string.
                activity.binding.tvUserName.text = user?.userName ?: DataStoreSetup.getStringOrEmpty(2131755289)
                activity.binding.tvUserId.text = user?.idNumber ?: DataStoreSetup.getStringOrEmpty(2131755289)
                // The unbound layout needs binding enabled and no bound account, while the bound
                // layout depends only on the bound flag. As a result, both are hidden when binding
                // is disabled and no account is bound.
                activity.binding.unboundLayout.isVisible = LoginUtils.isBindEnabled() && !LoginUtils.isAccountBound()
                activity.binding.boundLayout.isVisible = LoginUtils.isAccountBound()
                activity.binding.logoutButton.isVisible = user != null
            }
        }
    }
}
