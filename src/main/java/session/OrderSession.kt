package session

/**
 * The pay in progress (PayManager.session): the activity that started it, the app's request, the
 * order being paid and the callback that receives the PayResult.
 */
class OrderSession {
    @JvmField
    var activityRef: Any? = null

    @JvmField
    var request: Any? = null

    @JvmField
    var info: Any? = null

    @JvmField
    var callback: Any? = null

    var orderInfo: Any?
        get() = info
        set(value) {
            info = value
        }

    override fun toString() = "OrderSession(request=$request, info=$info)"
}
