/*
 * Holds a Play Billing result together with a nullable list of product details as a data record.
 */
package F1

import com.android.billingclient.api.BillingResult as kana_2

data class ProductDetailsResult(val billingResult: kana_2, val productDetailsList: List<*>?)
