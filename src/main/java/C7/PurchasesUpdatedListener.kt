package C7

import android.util.Log

class PurchasesUpdatedListener(val payer: GooglePayer) {

    fun onPurchasesUpdated(billingResult: F1.kana_2, purchases: List<*>?) {
        Log.d("InAppPay", "GooglePayer_PurchasesUpdatedListener responseCode = ${billingResult.liyuu}")
        // With no realCMap set, the update is only logged and then dropped.
        payer.realCMap?.invoke(billingResult, purchases)
    }
}
