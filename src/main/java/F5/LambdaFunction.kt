/*
 * Puts several layout and composition callbacks behind one three-argument function type. kind
 * picks the branch, first to third carry arguments given at call time, and captured holds the
 * value fixed at construction. Kind 0 takes the same arguments as GridSpanSizeLookup's provider.
 * Kinds 1, 2 and the final branch build their result inside k/misuzu pairs on a composer. Kind 3
 * feeds nodes to an applier, and kind 4 passes an anchor through kazuya into sakura.
 */
package F5

import android.view.View
import androidx.compose.ui.platform.miyako_2
import androidx.compose.ui.platform.realize_2
import androidx.recyclerview.widget.GridLayoutManager
import h.sakura_2
import h.shiori
import rushiya.H_2
import rushiya.M_2
import rushiya.chuugoku_2
import rushiya.kakusu_2
import rushiya.yuu_2
import tsugeru.kana_2
import z.mio_2

/**
 * Several three-argument functions sharing one class; [kind] selects the one that runs
 * and [captured] holds the value it works on.
 */
class GetDeviceListAdapter(val kind: Int, val captured: Any?) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (kind) {
            0 -> {
                val layoutManager = first as GridLayoutManager
                val oldLookup = second as GridLayoutManager.SpanSizeLookup
                val position = (third as Number).toInt()
                val adapter = captured as K5.liyuu_2

                val type = adapter.getItemViewType(position)
                // A position whose view type has an entry in tamako or kazuya takes the full
                // spanCount, for example 3 when spanCount is 3. Any other type keeps the earlier
                // lookup's answer.
                if (adapter.tamako[type] != null || adapter.kazuya[type] != null) {
                    layoutManager.spanCount
                } else oldLookup.getSpanSize(position)
                // 不是头部和底部，则使用原来的 SpanSize 值
            }
            1 -> {
                val modifier = first as sakura_2
                val composer = second as kakusu_2
                (third as Number).toInt()
                // Each k call here is closed by a later misuzu(false), three of each, so adding or
                // removing one leaves the pairs unbalanced.
                composer.k(-2000836027)
                val companion = shiori.kaori
                composer.k(-492369756)
                // A new miwatasu.shiori is made and passed to v only when falling() returns
                // yuu_2.liyuu. Any other value is used as the interaction source.
                var source = composer.falling()
                if (source === yuu_2.liyuu) {
                    source = miwatasu.shiori()
                    composer.v(source)
                }
                composer.misuzu(false)
                val interactionSource = source as miwatasu.shiori
                composer.k(1157296644)
                val onClick = captured as () -> Unit
                val changed = composer.tanaka(onClick)
                var handler = composer.falling()
                // The handler is also rebuilt when tanaka reports that onClick changed, so a new
                // captured lambda replaces the stored one.
                if (changed || handler === yuu_2.liyuu) {
                    handler = H6.mochizou_2(onClick, 14)
                    composer.v(handler)
                }
                composer.misuzu(false)
                val clickHandler = handler as () -> Unit
                // The result combines modifier through sakura with an element built from
                // companion, clickHandler and the interaction source.
                val result = modifier.sakura(
                    P8.mochizou_2.mochizou(
                        companion, miyako_2.chuugoku,
                        kana_2(clickHandler, true, interactionSource, null, null)
                    )
                )
                composer.misuzu(false)
                result
            }
            2 -> {
                first as sakura_2
                val composer = second as kakusu_2
                (third as Number).toInt()
                composer.k(-992853993)
                composer.k(-1031410916)
                val view = composer.yuu(realize_2.midori) as View
                composer.k(1157296644)
                val viewChanged = composer.tanaka(view)
                var state = composer.falling()
                // state is keyed on view and remembered is keyed on state, so a changed view
                // rebuilds both in turn.
                if (viewChanged || state === yuu_2.liyuu) {
                    state = meihaku.liyuu_2(view)
                    composer.v(state)
                }
                composer.misuzu(false)
                val viewState = state as meihaku.liyuu_2
                composer.misuzu(false)
                composer.k(1157296644)
                val stateChanged = composer.tanaka(viewState)
                var remembered = composer.falling()
                if (stateChanged || remembered === yuu_2.liyuu) {
                    remembered = meihaku.midori(viewState)
                    composer.v(remembered)
                }
                composer.misuzu(false)
                val result = remembered as meihaku.midori
                val target = captured as meihaku.tanaka_2?
                if (target is meihaku.tanaka_2) {
                    chuugoku_2.kazuya(target, J.tanaka_2(13, target, result), composer)
                }
                composer.misuzu(false)
                result
            }
            3 -> {
                val applier = first as rushiya.liyuu_2
                // Nodes go to applier.tamako one at a time, in array order.
                for (node in captured as Array<*>) {
                    applier.tamako(node)
                }
                Unit
            }
            4 -> {
                val slots = second as M_2
                val anchor = captured as rushiya.mochizou_2
                // The anchor is resolved through kazuya on the same slots object before sakura
                // receives it.
                slots.sakura(slots.kazuya(anchor))
                Unit
            }
            else -> {
                val composer = (first as H_2).liyuu
                val outerComposer = second as kakusu_2
                (third as Number).toInt()
                // The modifier is built with the composer from second, but nihonn runs inside the
                // group opened on the composer taken from first.
                val modifier = P8.mochizou_2.miyako(outerComposer, captured as sakura_2)
                composer.k(509942095)
                chuugoku_2.nihonn(modifier, mio_2.kazuya, composer)
                composer.misuzu(false)
                Unit
            }
        }
    }
}
