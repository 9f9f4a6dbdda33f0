package callback

import android.util.Log
import app.common.getStringOrEmpty
import app.downgrade.Analytics
import B5.ToastUtils
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.ui.read.ReadActivity
import pay.PayResult

/**
 * The end of a pay the reader started for [item] (the order FinishPaymentAndReport handed to the
 * pay SDK; kind 8 of the app's merged callbacks, the only one written here). Success is reported and
 * the store's purchase token is verified with the server; a cancel asks for the coupons offered
 * after a cancelled pay; a failure or a pending pay closes the loading dialog with a toast.
 */
class JobCallback(
    val kind: Int,
    private val activity: ReadActivity,
    private val item: PayItem,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val response = value as PayResult
        when (response.code) {
            1000 -> {
                Log.i("Permen_Comic", "Pay Success")
                val params = mutableMapOf<String, Any?>(
                    "orderId" to item.orderId,
                    "productName" to item.sku,
                    "price" to item.price,
                    "comicId" to (activity.comicId ?: ""),
                    "currency" to item.currency,
                    "payType" to (activity.cashierItem?.id ?: ""),
                )
                // Only the "newPage" entry point is reported as the pay location.
                if (activity.enterFrom == "newPage") {
                    params["payLocation"] = "newPage"
                }
                Analytics.track("paySuccess", params)
                response.purchaseToken?.let {
                    if (!activity.loadingDialog.isShow) {
                        activity.loadingDialog.show()
                    }
                    activity.payViewModel.currentPayItem = item
                    activity.payViewModel.verifyPurchase(it)
                }
            }
            2000 -> {
                Log.i("Permen_Comic", "Pay Fail")
                dismissLoading()
                ToastUtils.show(response.error?.message ?: getStringOrEmpty(2131755209))
            }
            3000 -> {
                Log.i("Permen_Comic", "Pay Cancel")
                activity.couponViewModel.fetchReceivedCoupons()
                activity.sourceTag = "readPageCancelPay"
                dismissLoading()
            }
            4000 -> {
                Log.i("Permen_Comic", "Pay Pending")
                dismissLoading()
                ToastUtils.show(getStringOrEmpty(2131755207))
            }
        }
        return Unit
    }

    private fun dismissLoading() {
        if (activity.loadingDialog.isShow) {
            activity.loadingDialog.dismiss()
        }
    }
}
