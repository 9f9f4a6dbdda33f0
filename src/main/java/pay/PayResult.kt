package pay

/**
 * The end of a pay, handed to the caller's callback: [code] 1000 success, 2000 fail, 3000 cancel,
 * 4000 pending. A success carries the store's [purchaseToken]; a failure its [error].
 */
data class PayResult(
    val code: Int,
    val error: PayError? = null,
    val purchaseToken: String? = null
)

data class PayError(val code: Int, val message: String?)
