/*
 * Handles a payment outcome on the reader screen. The loading dialog is dismissed first in every
 * case. A non-null result refreshes user and comic state, shows a result dialog and tracks the
 * page view. A null result only shows a toast.
 */
package app.comic.read

import app.downgrade.Analytics
import android.graphics.Color
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.view.dialog.PayResultDialog
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import app.common.getStringOrEmpty
import B5.ToastUtils

internal class PaySuccessHandler(private val activity: ReadActivity) {
    suspend fun run(payResult: PayResult?) {
        if (activity.loadingDialog.isShow) {
            activity.loadingDialog.dismiss()
        }
        if (payResult != null) {
            val userModel = activity.getUserViewModel()
            userModel.refreshUser()
            // The comic is reloaded only when its id is non-null and non-empty.
            activity.getCouponViewModel().toggleVisibility(false)
            if (activity.getComicId()?.isNotEmpty() == true) {
                activity.getReadViewModel().loadComic(activity.getComicId()!!)
            }
            // The popup config is built fresh on each call and is destroyed when the dialog is
            // dismissed.
            val popupConfig = PopupConfig().apply {
                dismissOnTouchOutside = true
                hasStatusBar = true
                isDarkStatusBar = true
                navBarColor = Color.TRANSPARENT
                shadowBg = null
                popupAnimation = null
                isTouchThrough = true
                isViewMode = true
                statusBarShadowColor = Color.TRANSPARENT
                isDestroyOnDismiss = true
                isHasShadowBg = true
            }
            PayResultDialog(activity).apply {
                this.payResult = payResult
                // Null catalog entries are dropped before they are handed to the dialog.
                this.relatedItems = this@PaySuccessHandler.activity.getCatalogItems().filterNotNull()
                this.popupConfig = popupConfig
            }.show()
            // Both update-page entries report the same location
            val map = mapOf<String, Any>(
                "paySuccessShow" to "showSuccess",
                "payLocation" to if (
                    activity.getEnterFrom() == "updatePage" ||
                    activity.getEnterFrom() == "updatePageGuess"
                ) {
                    "updatePage"
                } else {
                    // With no search word, the location falls back to the comic id. For example,
                    // id 42 gives "comicID_42".
                    activity.getSearchWord().ifEmpty { "comicID_${activity.getComicId()}" }
                }
            )

            Analytics.track("pageShow", map)
        } else {
            // The toast text asks the user to refresh the payment status, since no result arrived.
            ToastUtils.show(getStringOrEmpty(com.dratedor.oversea.comic.R.string.pay_dialog_refresh_payment_status))
        }
    }
}
