/*
 * Handles a purchase outcome on VipActivity as a suspend function object taking a nullable
 * PayResult. A non-null result refreshes user state, opens PayResultDialog with the activity's
 * recommendation list and logs a page-show event. A null result only shows an error toast.
 */
package q7

import app.downgrade.Analytics
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.PayResultDialog
import app.common.DataStoreSetup
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import B5.ToastUtils as ToastUtil

class PayResultHandler(private val activity: VipActivity) : suspend (PayResult?) -> Unit {

    override suspend fun invoke(result: PayResult?) {
        // The loading dialog is dismissed first on both paths, whenever mitsuki() reports true.
        if (activity.loadingDialog.mitsuki()) activity.loadingDialog.kakusu()
        if (result != null) {
            // User data is refreshed and the view model's loading flag is cleared before the
            // dialog appears.
            activity.userViewModel.refresh()
            activity.viewModel.isLoading = false

            val config = PopupConfig()
            config.dismissOnTouchOutside = true
            config.dismissOnBackPressed = true
            config.hasShadowBg = true
            config.animationDuration = 0
            config.popupAnimation = null
            config.popupPosition = null
            config.enableDrag = true
            config.hasStatusBar = true
            config.maxWidth = 0
            config.isViewMode = true
            config.isAutoOpenSoftInput = true
            val dialog = PayResultDialog(activity).apply {
                payResult = result
                // recommendList holds whatever VipActivityCallbacks kind 4 last stored.
                relatedItems = this@PayResultHandler.activity.recommendList
                this.popupConfig = config
            }
            dialog.show()

            Analytics.track("pageShow", mapOf(
                "paySuccessShow" to "showSuccess",
                "payLocation" to activity.pageLocation
            ))
        } else {
            ToastUtil.show(
                DataStoreSetup.getStringOrEmpty(
                    2131755209
                )
            )
        }
    }
}
