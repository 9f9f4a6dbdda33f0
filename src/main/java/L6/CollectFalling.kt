/*
 * Collects the pay view model's falling flow through an ActivityStateListener bound to this
 * activity.
 */
package L6

import app.flow.FlowUtils
import com.dratedor.oversea.comic.ui.gold.GoldActivity

internal suspend fun GoldActivity.collectFalling() {
    FlowUtils.collect(payViewModel.falling, ActivityStateListener(this, null))
}
