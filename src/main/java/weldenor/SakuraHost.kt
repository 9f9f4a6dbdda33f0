/*
 * Bundles several unrelated behaviours behind one class, where the constructor chosen fixes an int
 * kind and a state object that each method casts to the type it needs. A method whose cast does
 * not match the state throws ClassCastException, so callers must use only the methods that fit the
 * kind they built. The map methods (addEvents, getOrCreateState, eventCount, stateKeys)
 * synchronize on this instance, while addValue and popMax keep a max-heap in a plain list without
 * locking. The rest handle window insets, delayed submenu opening, barcode encoding, click
 * listeners and a recursive positioning walk.
 */
package weldenor

import J4.v_2
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.petterp.floatingx.view.FxViewHolder
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import app.insets.W_2
import app.insets.d
import app.insets.o_2
import sakura.N0_2
import sakura.c0_2
import sakura.u_2
import z.b_2
import z.l_2

class SakuraHost(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
) : l0.tsugeru_2,
    m4.weldenor_2,
    u_2,
    tazusawaru.yuu_2,
    o5.mochizou_2,
    T5.liyuu_2,
    c0_2 {
    /**
     * createState builds the state from kind. For example, kind 8 gives an empty ArrayList for
     * addValue and popMax, and kind 7 gives the HashMap read by the event methods.
     */
    constructor(kind: Int) : this(kind, createState(kind))

    constructor(transportFactoryProvider: a5.tamako_2) : this(kind = 2, state = transportFactoryProvider)

    constructor(context: Context, listener: GestureDetector.SimpleOnGestureListener) :
        this(kind = 3, state = GestureDetector(context, listener, null))

    /**
     * toMutableMap builds a new map, so later writes to this state do not reach source.kaori.
     */
    constructor(source: m1.sakura_2) : this(kind = 4, state = source.kaori.toMutableMap())

    /**
     * Ignores i and always returns the whole state, cast.
     */
    override fun get(i: Int): tazusawaru.misuzu_2 = state as tazusawaru.misuzu_2

    override fun weldenor() {
    }

    @Synchronized
    fun addEvents(event: q2.lemon_2) {
        // entries stays null when K2.liyuu_2.tamako(event) is true or reading the map throws. The
        // throwable goes to K2.liyuu_2.liyuu, and the elvis return below then exits without adding
        // anything.
        var entries: Set<Map.Entry<*, *>>? = null
        if (!K2.liyuu_2.tamako(event)) {
            try {
                entries = event.kaori.entries
            } catch (throwable: Throwable) {
                K2.liyuu_2.liyuu(throwable, event)
            }
        }
        for (entry in entries ?: return) {
            // When getOrCreateState returns null, every event under that key is dropped. Each
            // value is cast unchecked to a List of q2.tanaka_2.
            val sessionEvents = getOrCreateState(entry.key as q2.tamako_2)
            if (sessionEvents != null) {
                for (appEvent in entry.value as List<q2.tanaka_2>) {
                    sessionEvents.liyuu(appEvent)
                }
            }
        }
    }

    // Places the content below the status bar inset and shows a status guard view over it when needed.
    override fun kaori(
        view: View,
        insets: W_2,
    ): W_2 {
        // Kept so that new insets are built only when the top value actually changes.
        val originalTop = insets.mochizou()
        val delegate = state as tsuusetsu_2
        var newTop = insets.mochizou()
        val content: View? = delegate.b
        val showGuard: Boolean
        // Without a content view that has margin params, showGuard is false and any existing guard
        // is hidden further down.
        if (content != null && content.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.b.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = true
            if (delegate.b.isShown) {
                // Both Rects are made once and reused on later passes.
                if (delegate.J == null) {
                    delegate.J = Rect()
                    delegate.K = Rect()
                }
                val rect = delegate.J
                val rect1 = delegate.K
                // Rect.set takes left, top, right, bottom, so tamako, mochizou, kazuya and liyuu
                // fill those sides in that order.
                rect.set(insets.tamako(), insets.mochizou(), insets.kazuya(), insets.liyuu())
                // With no method, or when the call throws, rect keeps the raw inset values and the
                // failure is only logged.
                val computeFitSystemWindows: Method? = N0_2.liyuu
                if (computeFitSystemWindows != null) {
                    try {
                        computeFitSystemWindows.invoke(delegate.h, rect, rect1)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val top = rect.top
                val left = rect.left
                val right = rect.right
                // The guard's side margins follow the root view's insets and fall back to 0 when
                // there are none.
                val rootInsets: W_2? = d.liyuu(delegate.h)
                val rootLeft = rootInsets?.tamako() ?: 0
                val rootRight = rootInsets?.kazuya() ?: 0
                val changed: Boolean
                // Params are rewritten only on a difference. For example, topMargin 0 with an
                // inset top of 63 sets all three margins and marks changed.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                    layoutParams.rightMargin == right
                ) {
                    changed = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    changed = true
                }
                val context = delegate.buds
                // The guard is created at most once, only when top is positive. It starts GONE,
                // takes the new topMargin as its height and is added at index -1, which appends
                // it. Its final visibility is set after this block.
                if (top > 0 && delegate.j == null) {
                    val newGuard = View(context)
                    delegate.j = newGuard
                    newGuard.visibility = View.GONE
                    val params =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            layoutParams.topMargin,
                            Gravity.TOP or Gravity.LEFT,
                        )
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.h.addView(delegate.j, -1, params)
                } else {
                    val existingGuard: View? = delegate.j
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val topMargin = layoutParams.topMargin
                        // The guard's params are reassigned only when its height or a side margin
                        // differs.
                        if (guardParams.height != topMargin || guardParams.leftMargin != rootLeft ||
                            guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.j.layoutParams = guardParams
                        }
                    }
                }
                val guard: View? = delegate.j
                val hasGuard = guard != null
                // The color is picked only while the guard is not yet visible, just before the
                // visibility step below can show it.
                if (guard != null && guard.visibility != View.VISIBLE) {
                    val statusGuard = delegate.j
                    // Light or dark guard color depending on the light status bar flag.
                    statusGuard.setBackgroundColor(
                        b0.mochizou_2.liyuu(
                            context,
                            if ((l0.rushiya_2.kana(statusGuard) and 0x2000) != 0) 2131034133 else 2131034132,
                        ),
                    )
                }
                // When o is false and a guard exists, the top inset is consumed, so children
                // receive a top of 0.
                if (!delegate.o && hasGuard) {
                    newTop = 0
                }
                showGuard = hasGuard
                marginsChanged = changed
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
            } else {
                showGuard = false
                marginsChanged = false
            }
            // Reassigning layoutParams makes the view request a new layout with the new margins.
            if (marginsChanged) {
                delegate.b.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        val statusGuard: View? = delegate.j
        if (statusGuard != null) {
            // This runs on every pass, so the guard is hidden whenever content is hidden or lacks
            // margin params.
            statusGuard.visibility = if (showGuard) View.VISIBLE else View.GONE
        }
        // Example: originalTop 63, a guard present and o false give newTop 0. The insets are then
        // rebuilt with top 0, and left, right and bottom are kept.
        return o_2.weldenor(
            view,
            if (originalTop != newTop) {
                insets.midori(insets.tamako(), newTop, insets.kazuya(), insets.liyuu())
            } else {
                insets
            },
        )
    }

    override fun kazuya() {
    }

    @Synchronized
    fun stateKeys() = (state as HashMap<*, *>).keys

    override fun liyuu(i: Int) {
    }

    // Inserts into a max-heap, skipping a value equal to the current head or last element.
    fun addValue(e: Int) {
        val queue = state as MutableList<Int>
        // Only the head and the last element are checked for duplicates. An equal value elsewhere
        // is still inserted, and popMax later removes every copy.
        if (queue.isNotEmpty() && (queue[0] == e || queue[queue.size - 1] == e)) {
            return
        }

        var k = queue.size
        queue.add(e)

        while (k > 0) {
            // (k + 1) ushr 1 minus 1 is the parent index, because + binds tighter than ushr.
            // Example: heap [9,5,7] plus 8 starts at k=3, moves 5 down to index 3, stops under 9
            // and gives [9,8,7,5].
            val j = (k + 1 ushr 1) - 1
            val el: Int = queue[j]
            if (e <= el) break
            queue[k] = el
            k = j
        }
        queue[k] = e
    }

    @Synchronized
    fun eventCount(): Int {
        var result = 0
        // Each state's monitor is taken inside this instance's monitor. States flagged by
        // K2.liyuu_2.tamako, or whose size read throws, add nothing to the count.
        for (flushState in (state as HashMap<*, q2.tazusawaru_2>).values) {
            synchronized(flushState) {
                if (!K2.liyuu_2.tamako(flushState)) {
                    try {
                        result += flushState.kazuya.size
                    } catch (throwable: Throwable) {
                        K2.liyuu_2.liyuu(throwable, flushState)
                    }
                }
            }
        }

        return result
    }

    @Synchronized
    fun getOrCreateState(
        accessTokenAppIdPair: q2.tamako_2,
    ): q2.tazusawaru_2? {
        val stateMap = state as HashMap<q2.tamako_2, q2.tazusawaru_2>

        // On a miss, a new state is built from the persisted events and
        // P8.sakura_2.yukari(context). If no persisted events come back, null is returned and
        // nothing is stored.
        var accumulatedAppEvents: q2.tazusawaru_2? = stateMap[accessTokenAppIdPair]
        if (null == accumulatedAppEvents) {
            val context = p2.miwatasu_2.liyuu()
            val persistedEvents = F2.mio_2.tamako(context)

            if (null != persistedEvents) {
                accumulatedAppEvents = q2.tazusawaru_2(persistedEvents, P8.sakura_2.yukari(context))
            }
        }

        if (null == accumulatedAppEvents) {
            return null
        }

        // Also runs on a hit, where it rewrites the same value.
        stateMap[accessTokenAppIdPair] = accumulatedAppEvents
        return accumulatedAppEvents
    }

    override fun miyako() {
    }

    override fun mochizou(
        o: yuu.mio_2,
        token: yuu.sakura_2,
    ) {
        val viewConfiguration = this.state as yuu.mochizou_2
        // A null token clears every pending callback and message on the handler, not only those
        // for o.
        viewConfiguration.tsuusetsu.removeCallbacksAndMessages(null)

        val panels = viewConfiguration.kakusu

        var index: Int = -1
        // The panel is matched by identity on its tamako. With no match, nothing is posted.
        for (i in 0 until panels.size) {
            val panel = panels[i] as yuu.kazuya_2
            if (o === panel.tamako) {
                index = i
                break
            }
        }

        if (-1 == index) {
            return
        }

        val nextIndex = index + 1
        // For the last panel, the runnable gets null as the next panel.
        val nextSubMenuPanelView = if (nextIndex < panels.size) panels[nextIndex] as yuu.kazuya_2 else null

        val r = E5.hanabira_2(this, nextSubMenuPanelView, token, o, 6)

        val time = SystemClock.uptimeMillis() + 200L

        // o is the token, so yukari can cancel just this runnable before its 200 ms delay ends.
        viewConfiguration.tsuusetsu.postAtTime(r, o, time)
    }

    override fun momoko() {
    }

    override fun sakura(holder: FxViewHolder?) {
        v_2.miyako(this, holder)
    }

    override fun shiori() {
    }

    override fun tamako(i: Int) {
    }

    override fun tanaka(view: View) {
        // Kind 13 expects a miyako_2 state with listener codes 20 and 24. Every other kind expects
        // an o.tamako_2 state with codes 22 and 26.
        when (kind) {
            13 -> {
                val ivClose: ImageView = view.findViewById<ImageView>(R.id.iv_close)
                val host = state as miyako_2
                ivClose.setOnClickListener(F6.tamako_2(20, host))
                view.findViewById<View>(R.id.ll_content).setOnClickListener(D7.liyuu_2(24, host))
            }

            else -> {
                val ivClose: ImageView = view.findViewById<ImageView>(R.id.iv_close)
                val host = state as o.tamako_2
                ivClose.setOnClickListener(F6.tamako_2(22, host))
                view.findViewById<View>(R.id.ll_content).setOnClickListener(D7.liyuu_2(26, host))
            }
        }
    }

    fun logSessionEvent(sessionEvent: k5.mitsuki_2) {
        // Needs the provider state from the kind 2 constructor. The event is sent with "json"
        // encoding through the transport named here, using k5.mio_2 bound to this instance as the
        // transformer.
        val transportFactory = (state as a5.tamako_2).get() as T2.tanaka_2
        val encoding = T2.tamako_2("json")
        val transformer = k5.mio_2(0, this)
        (transportFactory as W2.kaori_2)
            .liyuu("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .liyuu(T2.liyuu_2(sessionEvent, T2.kazuya_2.DEFAULT), A6.liyuu_2(20))
    }

    // Removes the head of the max-heap together with every copy of it and returns that value.
    fun popMax(): Int {
        val queue = state as MutableList<Int>

        if (queue.size > 0) {
            val result = queue[0]
            // The outer loop repeats while the head still equals result, so every duplicate of the
            // maximum leaves. Each round moves the last element to the root, shrinks the list and
            // sifts down.
            while (queue.isNotEmpty() && queue[0] == result) {
                queue[0] = queue.last()
                queue.removeAt(queue.size - 1)
                val n: Int = queue.size
                val half: Int = queue.size ushr 1
                var k = 0
                // Only indices below half have a left child (2k+1); the right child is 2k+2. The
                // larger child swaps up when it is greater than the parent, and a tie between
                // children favours the left.
                while (k < half) {
                    val l: Int = 2 * (k + 1) - 1
                    val kv: Int = queue[k]
                    val lv: Int = queue[l]
                    val r = 2 * (k + 1)
                    if (r < n) {
                        val rv: Int = queue[r]
                        if (rv > lv) {
                            if (rv > kv) {
                                queue[k] = rv
                                queue[r] = kv
                                k = r
                                continue
                            }
                            break
                        }
                    }

                    if (lv <= kv) break
                    queue[k] = lv
                    queue[l] = kv

                    k = l
                }
            }

            // Example: [9,9,4] first becomes [9,4], then [4]. The head 4 no longer equals 9, so 9
            // is returned.
            return result
        } else {
            // For an empty list, the message goes to rushiya.meihaku_2.liyuu, and a
            // NullPointerException follows if that call returns.
            rushiya.meihaku_2.liyuu("Set is empty".toString())
            throw NullPointerException()
        }
    }

    override fun yukari(
        o: yuu.mio_2,
        item: MenuItem,
    ) {
        val viewConfiguration = this.state as yuu.mochizou_2
        // Clears only work posted with o as its token, leaving other panels' pending runnables
        // alone.
        viewConfiguration.tsuusetsu.removeCallbacksAndMessages(o)
    }

    override fun yuu(
        value: String?,
        format: Int,
        hints: EnumMap<*, *>?,
    ): r5.tamako_2 {
        // Only format 15 is accepted, and any other format is named in the exception. Valid input
        // gets a leading "0" and is passed to the v5.midori state with 8 and the hints.
        if (format != 15) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got " + kotlin.collections.liyuu_2.tsuusetsu(format),
            )
        } else {
            val fullBarcode = "0" + value
            val misuzu = this.state as v5.midori
            return misuzu.yuu(fullBarcode, 8, hints)
        }
    }

    companion object {
        /**
         * Kind 12 builds the state from v5.midori(0), and kind 16 builds it with an array of 16
         * null slots. Every kind not listed, including 2, 3 and 4, falls to the preferences
         * branch, though those three constructors never call this.
         */
        private fun createState(kind: Int): Any =
            when (kind) {
                7 -> HashMap<q2.tamako_2, q2.tazusawaru_2>()
                8 -> ArrayList<Int>()
                12 -> v5.midori(0)
                16 -> annzuno.kana_2(arrayOfNulls<z.nihonn_2>(16))
                else -> {
                    val sharedPreferences =
                        p2.miwatasu_2
                            .liyuu()
                            .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                    Y4.mochizou_2(29)
                    sharedPreferences
                }
            }

        @JvmStatic
        fun notifyPositioned(nihonn: z.nihonn_2) {
            val flags: b_2 = nihonn.g
            // The node walk runs only when flags.tamako is 5, neither mochizou nor kazuya is set,
            // and rushiya_3 is true.
            if (flags.tamako == 5 && !flags.mochizou && !flags.kazuya && nihonn.rushiya_3) {
                var node: h.yuu_2? = nihonn.f.midori as h.yuu_2
                // The chain is entered only when the first node's mitsuki has bit 0x100. Only
                // z.mochizou_2 nodes whose own misuzu has that bit get coordinates.
                if ((node!!.mitsuki and 0x100) != 0) {
                    while (node != null) {
                        if ((node.misuzu and 0x100) != 0 && node is z.mochizou_2) {
                            val coordinates: l_2 = z.kana_2.misuzu(node, 256)
                            val modifier = node.buds as x.kaori_2
                            modifier.misuzu(coordinates)
                        }
                        // The walk stops at the first node whose mitsuki lacks bit 0x100, or at
                        // the end of the tazusawaru chain.
                        if ((node.mitsuki and 0x100) == 0) {
                            break
                        }
                        node = node.tazusawaru
                    }
                }
            }

            // l is cleared before the children are visited. The recursion then covers the whole
            // subtree depth first, reading mitsuki entries from kaori, and the count check keeps
            // the do-while from reading an empty array.
            nihonn.l = false
            val children = nihonn.sakura()
            val count = children.mitsuki
            if (count > 0) {
                val array = children.kaori
                var i = 0
                do {
                    notifyPositioned(array[i] as z.nihonn_2)
                    i++
                } while (i < count)
            }
        }
    }
}
