/*
 * Passes each purchase update from the billing client on to the payer after logging its response
 * code.
 */
package C7

import android.util.Log
import billing.GooglePayer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class PurchasesUpdatedListener(val payer: GooglePayer) : com.android.billingclient.api.PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d("InAppPay", "GooglePayer_PurchasesUpdatedListener responseCode = ${billingResult.responseCode}")
        // When realCMap is null, the update is only logged. A null purchases list is passed on
        // unchanged.
        payer.realCMap?.invoke(billingResult, purchases)
    }
}
