package I6

import androidx.lifecycle.Observer

/**
 * Hands each value of the observed LiveData to block. kind is the number the callers pass with
 * it; it changes nothing here.
 */
class LiveDataObserver(val kind: Int, private val block: Function1<Any?, Any?>) : Observer<Any?> {
    constructor(block: Function1<Any?, Any?>) : this(0, block)

    override fun onChanged(value: Any?) {
        block(value)
    }
}
