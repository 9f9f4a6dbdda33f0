package q7

import android.util.Log
import app.common.DataStoreSetup
import app.downgrade.Analytics
import B5.ToastUtils
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.ui.vip.VipActivity

/**
 * The store's answer for a VIP order: 1000 paid (the purchase is verified by the server), 2000 failed,
 * 3000 cancelled (a purchase without a discount is offered the cancel coupon), 4000 pending.
 */
class VipPayCallback(val payItem: PayItem, val activity: VipActivity) : (pay.PayResult) -> Unit {
    override fun invoke(result: pay.PayResult) {
        val loading = activity.loadingDialog
        when (result.code) {
            1000 -> {
                Log.i("Permen_Comic", "Google Pay Success")
                Analytics.track("paySuccess", mapOf(
                    "orderId" to payItem.orderId, "productName" to payItem.sku, "price" to payItem.price,
                    "comicId" to activity.comicId, "currency" to payItem.currency,
                    "payType" to (activity.cashierItem?.id ?: "")
                ))
                result.purchaseToken?.let {
                    if (!loading.mitsuki()) loading.show()
                    activity.getPayViewModel().verifyPurchase(it)
                }
            }
            2000 -> {
                Log.i("Permen_Comic", "Pay Fail")
                if (loading.mitsuki()) loading.kakusu()
                ToastUtils.show(result.error?.message ?: DataStoreSetup.getStringOrEmpty(2131755209))
            }
            3000 -> {
                Log.i("Permen_Comic", "Pay Cancel")
                if (loading.mitsuki()) loading.kakusu()
                if (activity.discountItem == null) activity.getVipViewModel().onPayCancelled(false)
            }
            4000 -> {
                Log.i("Permen_Comic", "Pay Pending")
                if (loading.mitsuki()) loading.kakusu()
                ToastUtils.show(DataStoreSetup.getStringOrEmpty(2131755207))
            }
        }
    }
}
