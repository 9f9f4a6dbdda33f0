package purchase

import billing.GooglePayer
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine of a purchases update (B8.MultiplexLambda's billing branch): hands it to the payer. */
class PurchasesUpdateTask(
    val purchases: List<*>?,
    val result: BillingResult,
    val payer: GooglePayer,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = payer.onPurchasesUpdated(result, purchases)
}
