/*
 * Holds a Play Billing result together with a nullable purchase token as a value-compared data
 * record.
 */
package F1

import com.android.billingclient.api.BillingResult as kana_2

data class ConsumeResult(val billingResult: kana_2, val purchaseToken: String?)
