/*
 * Shows or hides the first-recharge entry on the gold page depending on whether recharge data was
 * given, and when it is shown, logs a page-show event and hands the data to the first-charge
 * dialog.
 */
package L6

import com.dratedor.oversea.comic.databinding.ActivityGoldBinding
import app.downgrade.Analytics
import android.view.View
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.ui.gold.GoldActivity

/**
 * 展示首冲活动落点
 */
internal fun GoldActivity.showFirstRechargeBanner(firstGoldRecharge: FirstGoldRecharge?) {
    if (firstGoldRecharge == null) {
        (getBinding() as ActivityGoldBinding).firstChargeView.visibility = View.GONE
    } else {
        (getBinding() as ActivityGoldBinding).firstChargeView.visibility = View.VISIBLE
        Analytics.track(
            "pageShow",
            mapOf("specialKoinShow" to "showSuccess")
        )

        // A null input skips this assignment, so hiding the banner leaves the dialog's earlier
        // recharge info in place.
        goldFirstChargeDialog.rechargeInfo = firstGoldRecharge
    }
}
