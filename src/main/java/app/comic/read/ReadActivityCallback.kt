/*
 * A two-argument callback whose kind picks the action: kind 0 logs Facebook login user info and
 * starts a login with the token, and any other kind opens the chapter passed first.
 */
package app.comic.read

import android.util.Log
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.ReadActivity
import org.json.JSONObject

class ReadActivityCallback(private val activity: ReadActivity, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val userInfo = p1 as JSONObject
                val accessToken = p2 as String
                Log.i("Permen_Comic", "facebook onLoginSuccess: userInfo = $userInfo")
                activity.userViewModel.facebookLogin(accessToken)
            }
            else -> {
                // The second argument is not used for this kind.
                val chapter = p1 as Chapter
                activity.openChapter(chapter, true)
            }
        }
    }
}
