/*
 * Handles a finished payment on the gold page. It closes the loading dialog if it is showing, and
 * it shows a failure toast when the result is null. Otherwise it refreshes the user, launches a
 * pay view model request, and opens a result dialog with recommended comics, logging a show event
 * tagged with the page's entry source.
 */
package L6

import B5.ToastUtils
import B6.ApiViewModel
import app.common.getStringOrEmpty
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import app.downgrade.Analytics
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.view.dialog.PayResultDialog
import app.pay.flow.PayRequestBlock
import app.pay.flow.PayRequestFinally
import app.pay.flow.PayRequestSuccess

/**
 * 充值结果展示
 */
internal fun GoldActivity.showPayResult(result: PayResult?) {
    // This runs before the null check, so the loading dialog is handled for failed results as
    // well.
    if (loadingDialog.mitsuki()) {
        loadingDialog.kakusu()
    }
    if (result == null) {
        ToastUtils.show(getStringOrEmpty(R.string.failed))
        return
    }

    userViewModel.refresh()
    val model = payViewModel
    // The block, success and finally handlers all wrap the same view model; the other two handler
    // slots are left null.
    model.launchRequest(
        PayRequestBlock(model, null), PayRequestSuccess(model, null), null, null,
        PayRequestFinally(model, null), false
    )

    PayResultDialog(this).apply {
        payResult = result
        // The dialog's list shows recommended comics only (RecommendListLambda registers Recommend):
        // the page's gold packages are not among them.
        relatedItems = poyItems.filterIsInstance<com.dratedor.oversea.comic.model.Recommend>()
        // The popup can be closed with the back button, a tap outside, or by dragging; it has a
        // shadow and blur and is destroyed on dismiss, with both max sizes set to zero.
        kaori = PopupConfig().apply {
            dismissOnBackPressed = true
            dismissOnTouchOutside = true
            autoDismiss = true
            maxWidth = 0
            anchorView = null
            popupCallback = null
            hasShadowBg = true
            hasBlurBg = true
            maxHeight = 0
            destroyOnDismiss = true
            enableDrag = true
        }
        miwatasu()
        Analytics.track(
            "pageShow",
            mapOf(
                "paySuccessShow" to "showSuccess", "payLocation" to enterGoldFrom
            )
        )
    }
}
