/*
 * Handles the buttons of the feedback success screen, with action choosing the button's behaviour.
 * Actions 0 and 1 only close the screen. Any other value opens FeedbackActivity again with the
 * user id and name, then closes this screen.
 */
package feedback

import android.content.Intent
import android.view.View
import com.dratedor.pay.feedback.FeedbackActivity
import com.dratedor.pay.feedback.FeedbackSuccessActivity

class FeedbackSuccessClickListener(
    val activity: FeedbackSuccessActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Actions 0 and 1 do the same thing: close the success screen.
            0 -> {
                val activity = this@FeedbackSuccessClickListener.activity

                activity.finish()
            }
            1 -> {
                val activity = this@FeedbackSuccessClickListener.activity

                activity.finish()
            }
            else -> {
                val activity = this@FeedbackSuccessClickListener.activity

                // The new screen is started from host, which is the screen's activity field, not
                // the screen object itself.
                val host = activity.activity
                val userId = activity.listView.value
                val userName = activity.titleView.value
                val intent = Intent(host, FeedbackActivity::class.java)
                // listView and titleView values are cast to String? and sent as userId and
                // userName. A non-String value would throw here, before anything is started.
                intent.putExtra("userId", userId as String?)
                intent.putExtra("userName", userName as String?)
                host.startActivity(intent)
                // finish runs after startActivity, so the feedback form is already requested when
                // this screen closes.
                activity.finish()
            }
        }
    }
}
