package M6

import android.util.Log
import com.dratedor.oversea.comic.ui.home.MainActivity

/**
 * Facebook login succeeded on the home screen: the access token signs the user in with the
 * server (the app branch of B8.MultiplexLambda, kind 1, which stays out of the build).
 */
class FacebookLoginCallback(val kind: Int, private val activity: MainActivity) : (String, String) -> Unit {
    override fun invoke(token: String, userId: String) {
        Log.i("Permen_Comic", "facebook onLoginSuccess: userId = $userId")
        activity.userViewModel.facebookLogin(token)
    }
}
