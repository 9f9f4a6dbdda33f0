/*
 * Handles GoldActivity clicks: kind 0 opens VipActivity with from set to "coinPage", and any other
 * kind finishes the activity. Unlike GoldButtonClickListener, these clicks pass no debounce check.
 */
package L6

import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity

class GoldNavClickListener(
    val activity: GoldActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val intent = Intent(activity, VipActivity::class.java)
                intent.putExtra("from", "coinPage")
                activity.startActivity(intent)
            }
            else -> {
                activity.finish()
            }
        }

    }
}
