package outline

import java.lang.reflect.Modifier

/** Argument checks shared by the list-setup lambdas (the null checks Kotlin puts on their parameters). */
object ParameterChecks {
    /**
     * Checks the setup block's adapter and list for null, then tells whether [type] is an interface
     * (its layout goes to the adapter's interface pool, else to its type pool).
     */
    @JvmStatic
    fun checkParamsAndTestType(receiver: Any?, receiverName: String, param: Any?, paramName: String, type: Class<*>): Boolean {
        if (receiver == null) throw NullPointerException("Parameter specified as non-null is null: $receiverName")
        if (param == null) throw NullPointerException("Parameter specified as non-null is null: $paramName")
        return Modifier.isInterface(type.modifiers)
    }

    /** Checks a layout block's model for null and answers the layout id [layoutId]. */
    @JvmStatic
    fun checkReceiverAndGetId(position: Number, receiver: Any?, receiverName: String, layoutId: Int): Any {
        if (receiver == null) throw NullPointerException("Parameter specified as non-null is null: $receiverName")
        return layoutId
    }
}
