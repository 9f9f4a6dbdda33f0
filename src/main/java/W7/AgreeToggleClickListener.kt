/*
 * Flips a shared privacy-agreement flag on each accepted click, shows the green or gray check icon
 * to match, and stores the new value with LoginUtils. The flag lives in a Ref.BooleanRef, so
 * whoever holds the same ref sees each change.
 */
package w7

import android.view.View
import android.widget.ImageView
import com.dratedor.oversea.comic.R
import kotlin.jvm.internal.Ref
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.databinding.LoginDialogBinding as PostQueue

class AgreeToggleClickListener(
    val state: Ref.BooleanRef,
    val binding: PostQueue
) : View.OnClickListener {

    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted one are dropped, so taps at 1000 and 1300 flip
        // the flag only once.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime
            state.element = !state.element
            if (state.element) {
                (binding.ivLoginPrivacy as ImageView).setImageResource(R.drawable.new_check_green)
            } else {
                (binding.ivLoginPrivacy as ImageView).setImageResource(R.drawable.new_check_gray)
            }
            LoginUtils.storePreference(state.element, "s_app_is_agree_privacy_login")
        }
    }
}
