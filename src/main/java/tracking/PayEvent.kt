package tracking

/**
 * One step of a pay, reported by PayManager.reportEvent: [orderNo] the app's order number,
 * [timestamps] the order id being paid, [key]/[value] the step and its details, [valueSum] the
 * time it was reported (ms).
 */
class PayEvent {
    var orderNo: String? = null
    var timestamps: String? = null
    var key: String? = null
    var value: String? = null
    var valueSum: Long = 0

    override fun toString() =
        "PayEvent(orderNo=$orderNo, orderId=$timestamps, key=$key, value=$value, time=$valueSum)"
}
