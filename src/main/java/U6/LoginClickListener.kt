/*
 * Click listener for the drawer's avatar and name views. When there is no user, or the user is a
 * tourist, it calls miwatasu on the fragment's login dialog and records a login page-show
 * analytics event.
 */
package U6

import state.AppState
import app.downgrade.Analytics
import android.view.View

class LoginClickListener(
    private val fragment: MineFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both type values take the same path.
        if (this.type == 0) {
            showLoginPopup()
        } else {
            showLoginPopup()
        }
    }

    private fun showLoginPopup() {
        val user = AppState.user
        if (user == null || user.isTourist == 1) {
            fragment.loginDialog.miwatasu()
            // Fails when the fragment is no longer attached.
            fragment.requireContext()
            Analytics.track(
                "pageShow",
                mapOf(
                    "loginPageShow" to "showSuccess",
                    "loginPageShowLocation" to "mine",
                ),
            )
        }
    }
}
