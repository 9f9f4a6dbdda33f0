/*
 * Reacts to scroll changes on two screens chosen by id. On the gold page (id 0), it logs the VIP
 * view show event once, when that view's visible rect starts at its top edge. On the task center
 * (any other id), it sets the top bar's alpha from the list's scroll offset, so the bar reaches
 * full opacity after 50 dp.
 */
package L6

import B6.BaseActivity
import com.dratedor.oversea.comic.databinding.ActivityGoldBinding
import app.binding.ActivityTaskCenterBinding
import app.downgrade.Analytics
import android.graphics.Rect
import android.view.View
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import z2.DisplayUtils

class ScrollChangeListener(
    private val activity: BaseActivity<*>,
    private val id: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (id) {
            0 -> {
                val goldActivity = activity as GoldActivity
                val rect = Rect()
                (goldActivity.getBinding() as ActivityGoldBinding).vipView.getLocalVisibleRect(rect)
                // A top of 0 means the view's top edge is within the visible area, and pendingFlag
                // stops the event from being logged again while it stays set.
                if (rect.top == 0 && goldActivity.pendingFlag.not()) {
                    goldActivity.pendingFlag = true
                    Analytics.track(
                        "pageShow",
                        mapOf("coinPageVipShow" to "showSuccess")
                    )
                }
            }
            else -> {
                val taskActivity = activity as TaskCenterActivity
                // An integer offset divided by a float pixel count gives a float; for example, an
                // offset of 75 px with 50 dp equal to 150 px gives an alpha of 0.5, and scrolling
                // past 50 dp gives values above 1.
                val alpha = (taskActivity.requireBinding() as ActivityTaskCenterBinding).rvTask.computeVerticalScrollOffset() / DisplayUtils.dpToPx(50f)
                (taskActivity.requireBinding() as ActivityTaskCenterBinding).viewTopBar.alpha = alpha
            }
        }
    }
}
