/*
 * Holds two untyped slots, `mIndicatorView` and `mActionView`, whose contents depend on which
 * constructor ran, and each method casts them to the type it expects. A method therefore works
 * only on an instance from the matching constructor: `storeIndices` needs the no-argument one,
 * `wrapMenuItem` the `Context` one, `completeOperation` and `isContain` the fragment one,
 * `registerReceiver` and `unregisterReceiver` the tracker one, and `getText` and `isSupported` the
 * `String` one. A mismatched instance fails at the cast. `provide` and `isSupported` fulfil
 * `IdProvider`; `provide` builds its result from the subclass's `createIntent` and
 * `createLauncher`.
 */
package X1

import U1.m0_2
import V1.IdProvider
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.MenuItem
import androidx.fragment.app.m_2
import weldenor.tsuusetsu_2
import h5.kaori_2
import lemon.mio_2
import yuu.misuzu_2

abstract class BaseIdProvider : IdProvider {
    /**
     * Holds the int pair, operation, tracker, `tamako_2` helper or menu-item cache, depending on
     * the constructor.
     */
    @JvmField
    var mIndicatorView: Any? = null

    /**
     * Holds the context, fragment, text or lazily made receiver.
     */
    @JvmField
    var mActionView: Any? = null

    constructor() {
        // A two-slot array that `storeIndices` overwrites and returns on every successful call.
        mIndicatorView = IntArray(2)
    }

    constructor(
        context: Context
    ) {
        mActionView = context
    }

    constructor(fragment: m_2, operation: h0.mochizou_2) {
        mActionView = fragment
        mIndicatorView = operation
    }

    constructor(tracker: tsuusetsu_2) {
        mIndicatorView = tracker
    }

    constructor(text: String) {
        mIndicatorView = tamako_2(this)
        mActionView = text
    }

    /**
     * `remove` returns false on a repeat call, so `fragment.tamako()` runs once, and only when
     * this removal leaves the pending collection empty.
     */
    fun completeOperation() {
        val fragment = mActionView as m_2
        val pending = fragment.tanaka
        if (pending.remove(mIndicatorView as h0.mochizou_2) && pending.isEmpty()) {
            fragment.tamako()
        }
    }

    fun unregisterReceiver() {
        val receiver = mActionView as F2.mochizou_2?
        if (receiver != null) {
            try {
                (mIndicatorView as tsuusetsu_2).buds.unregisterReceiver(receiver)
            } catch (accessor: IllegalArgumentException) {
                // Receiver was not registered.
            }
            // Clearing the slot makes the next `registerReceiver` create a new receiver.
            mActionView = null
        }
    }

    override fun provide(context: Context): U1.tsuusetsu_2? {
        val andalucia: kaori_2 = kaori_2(context, createIntent(context), createLauncher())
        // A null or empty result makes `provide` return null; anything else becomes the `tamako`
        // of a new `U1.tsuusetsu_2(1)`.
        val a1_category: String? = andalucia.kazuya() as String?
        return if (TextUtils.isEmpty(a1_category)) null else U1.tsuusetsu_2(1).apply {
            this.tamako = a1_category
        }
    }

    abstract fun createIntent(context: Context): Intent
    abstract fun createLauncher(): m0_2

    abstract fun createIntentFilter(): IntentFilter
    abstract fun getCount(): Int

    abstract fun getRange(index: Int): IntArray
    abstract fun getLabelRange(index: Int): IntArray
    abstract fun reset()

    fun registerReceiver() {
        // Unregistering first keeps repeated calls from registering the same receiver twice.
        unregisterReceiver()
        val filter: IntentFilter = createIntentFilter()
        // With no actions nothing is registered, and the slot stays null after the unregister
        // above.
        if (filter.countActions() == 0) return
        if (mActionView as F2.mochizou_2? == null) mActionView = F2.mochizou_2(1, this)
        (mIndicatorView as tsuusetsu_2).buds.registerReceiver(
            mActionView as F2.mochizou_2,
            filter
        )
    }

    /**
     * Negative or equal indices return null; otherwise the shared array is filled and returned, so
     * `storeIndices(3, 5)` gives `[3, 5]`, `storeIndices(4, 4)` gives null, and a later call
     * overwrites what earlier callers hold.
     */
    fun storeIndices(text: Int, index: Int): IntArray? {
        if (text < 0 || index < 0 || text == index) return null
        (mIndicatorView as IntArray).let {
            it[0] = text
            it[1] = index
            return it
        }
    }

    val isContain: Boolean
        get() {
            val compat: m_2 = mActionView as m_2
            val state = androidx.activity.tanaka_2.kazuya(compat.kazuya.l)
            val expected = compat.liyuu
            // True when the values match or neither is 2: state 1 with expected 3 gives true,
            // while state 2 with expected 1 gives false.
            return state == expected || state != 2 && expected != 2
        }

    fun wrapMenuItem(menuItem: MenuItem): MenuItem {
        // Only `f0.liyuu_2` items are wrapped, and each wrapper is cached, so the same item always
        // gets back the same wrapper; other items are returned unchanged.
        if (menuItem is f0.liyuu_2) {
            if (mIndicatorView as mio_2<f0.liyuu_2, MenuItem>? == null) mIndicatorView = mio_2<f0.liyuu_2, MenuItem>()
            @Suppress("UNCHECKED_CAST")
            val items = mIndicatorView as mio_2<f0.liyuu_2, MenuItem>
            val wrapped: MenuItem = items.getOrDefault(menuItem, null)
                ?: misuzu_2(mActionView as Context, menuItem).also {
                    items.put(menuItem, it)
                }
            return wrapped
        }
        return menuItem
    }

    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // A null context returns false before this; otherwise the answer comes from the `tamako_2`
        // helper made in the `String` constructor.
        return (mIndicatorView as tamako_2).tamako(context) as Boolean
    }

    fun getText(): String {
        val text = mActionView as String?
        if (text != null) {
            return text
        }
        // Thrown when this instance was not built with the `String` constructor.
        throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }
}
