/*
 * Wraps an integer action code as a no-argument callback for the account security screen; invoking
 * it finishes the activity for 0, otherwise logs a click and opens account deletion.
 */
package l7

import android.content.Intent
import app.downgrade.Analytics
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity

class SecurityPageAction(
    private val activity: AccountSecurityActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // 0 closes the screen, any other value opens account deletion
        when (action) {
            0 -> activity.finish()
            else -> {
                Analytics.logEvent("safetyPageClick", mapOf("vanishClick" to "click"))
                // The explicit intent names the deletion activity class directly, so no intent
                // resolution is involved.
                activity.startActivity(Intent(activity, AccountDeleteActivity::class.java))
            }
        }
    }
}
