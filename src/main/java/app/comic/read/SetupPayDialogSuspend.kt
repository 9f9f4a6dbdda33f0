/*
 * Prepares and shows the read screen's pay dialog. It ends refresh and load-more, keeps only the
 * ProductDetail entries of the given list as packages, and wires the dialog's buy, coin, auto-buy,
 * success, dismiss and coupon actions to ReadPageCallback and ReadPageActionHandler instances.
 * Popup settings are applied before show, and a page-show event is then logged and reported.
 */
package app.comic.read

import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.read.ReadActivity
import app.downgrade.Analytics
import w7.PayDialogClickListener

suspend fun setupPayDialog(
    activity: ReadActivity,
    items: List<*>
) {
    activity.binding.refreshLayout.finishRefresh()
    activity.binding.refreshLayout.finishLoadMore()
    val dialog = activity.getPayDialog()
    dialog.packageList = items.filterIsInstance<ProductDetail>()
    // Kind 12 has no explicit branch in ReadPageCallback, so it takes the ProductDetail purchase
    // path.
    dialog.pendingTimer = ReadPageCallback(activity, 12)
    // The pay button closes the dialog and buys the checked package (PayDialogRunnable 1:
    // pendingTimer); coin use closes it and unlocks with gold (PayDialogRunnable 2:
    // onPaySuccessListener); the auto-buy row flips auto-buy.
    dialog.onBuyListener = PayDialogClickListener(dialog, 1)::onClick
    val useCoin = PayDialogClickListener(dialog, 2)
    dialog.onUseCoinListener = { useCoin.onClick(dialog) }
    dialog.onAutoBuyListener = ReadPageActionHandler(activity, 7)
    val chapter = activity.pendingChapter
    // The coin option is hidden only when a pending chapter exists with svip 1. With no pending
    // chapter, it is shown.
    val visible = if (chapter != null) {
        chapter.svip == 1
    } else false
    dialog.useCoinVisible = !visible
    dialog.onPaySuccessListener = ReadPageActionHandler(activity, 8)
    dialog.onDismissListener = ReadPageActionHandler(activity, 9)
    dialog.onCouponListener = ReadPageActionHandler(activity, 10)
    val from = activity.enterFrom
    // both update-page sources are reported as "updatePage"
    val desc = if (from == null || !from.equals("updatePage")) {
        if (from != null && from.equals("updatePageGuess")) "updatePage" else ""
    } else {
        from
    }
    dialog.payDescription = desc
    val title = activity.comicId
    dialog.payTitle = title?.let { it } ?: ""

    val config = com.lxj.xpopup.core.PopupInfo()
    config.liyuu = true
    config.tamako = true
    config.kazuya = true
    config.yuu = 0
    config.mochizou = null
    config.tanaka = null
    config.midori = true
    config.kana = true
    config.weldenor = 0
    config.mio = false
    config.shiori = false

    val popup = activity.getPayDialog()
    popup.popupInfo = config
    popup.show()

    val params = mapOf("readPageVipShow" to "showSuccess")
    Analytics.logEvent("pageShow", params)
    Analytics.report("pageShow", params)
}
