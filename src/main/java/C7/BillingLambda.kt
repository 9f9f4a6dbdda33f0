/*
 * Runs one of several no-argument actions chosen by kind: building a billing client from a context
 * and a payer's purchase listener, closing a popup and logging a page-show event for the coin or
 * VIP page, or storing a product's id as an activity's order id and starting payment with it. Each
 * branch casts first and second to the types it needs, so a kind given the wrong argument types
 * fails with ClassCastException. Every other kind throws UnsupportedOperationException when
 * invoked.
 */
package C7

import app.downgrade.Analytics
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import billing.GooglePayer
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Several merged no-argument lambdas; [kind] selects which body runs. */
class BillingLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns the BillingClient for kind 0 and Unit for kinds 2, 3 and 8. No branch catches
     * anything, so cast failures and thrown exceptions reach the caller.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The payer is cast before the context is checked, so a second that is not a
                // GooglePayer fails with ClassCastException even when first is null. A null
                // purchaseLoader value passes the nullable cast and is rejected below.
                val listener = (second as GooglePayer).purchaseLoader.value as PurchasesUpdatedListener?
                val context = first as Context?
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                if (listener == null) {
                    throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                }
                // The built client is the lambda's result, and its purchase updates go to the
                // listener taken from the payer.
                BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build()
            }
            1 -> {
                throw UnsupportedOperationException("the analytics SDK's aggregation cache: a library internal, not part of this build")
                Unit
            }
            2 -> {
                (first as BasePopupView).miwatasu()
                // Kinds 2 and 8 differ only in this location value, coinPage here and vipPage
                // there.
                val params = mapOf(
                    "loginPageShow" to "showSuccess",
                    "loginPageShowLocation" to "coinPage"
                )
                Analytics.logEvent("pageShow", params)
                Unit
            }
            3 -> {
                (first as GoldActivity).orderId = (second as ProductDetail).id
                // first is already smart-cast to GoldActivity by the cast on the line above.
                // startPay reads back the orderId just assigned, so the stored order id and the
                // payment request always carry the same product id.
                first.payViewModel.startPay(first.orderId)
                Unit
            }
            4 -> {
                // A null first is concatenated as the text null, giving applog-aggregation-null. A
                // non-String first fails the cast here instead.
                val name = "applog-aggregation-" + (first as String?)
                throw UnsupportedOperationException("the analytics SDK's aggregation cache: a library internal, not part of this build")
            }
            5 -> {
                throw UnsupportedOperationException("Compose snapshot: a library internal, not part of this build")
                // Without an identifier the block runs directly, with no snapshot opened or
                // restored.
                    // The value is restored even if the block throws, and snapshot.kazuya() runs
                    // last even if shiori() or the restore throws.
                Unit
            }
            6 -> {
                throw UnsupportedOperationException("an app-update check: a library internal, not part of this build")
                Unit
            }
            7 -> throw UnsupportedOperationException("Compose composition-local lookup: a library internal, not part of this build")
            8 -> {
                (first as BasePopupView).miwatasu()
                val params = mapOf(
                    "loginPageShow" to "showSuccess",
                    "loginPageShowLocation" to "vipPage"
                )
                Analytics.logEvent("pageShow", params)
                Unit
            }
            9 -> {
                throw UnsupportedOperationException("Compose node list: a library internal, not part of this build")
                Unit
            }
            10 -> {
                throw UnsupportedOperationException("Compose state: a library internal, not part of this build")
            }
            11 -> {
                throw UnsupportedOperationException("Compose state: a library internal, not part of this build")
            }
            12 -> {
                // The cast runs before the throw, so a first that is not a Context raises
                // ClassCastException rather than UnsupportedOperationException.
                val context = first as Context
                throw UnsupportedOperationException("DataStore preferences delegate: a library internal, not part of this build")
            }
            else -> {
                throw UnsupportedOperationException("Compose state: a library internal, not part of this build")
                Unit
            }
        }
    }
}
