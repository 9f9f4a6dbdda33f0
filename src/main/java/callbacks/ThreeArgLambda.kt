package callbacks

import adapter.ItemAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import comicentity.ComicFragment
import comiclist.ComicListFragment
import kotlin.jvm.internal.Lambda
import rushiya.J_2
import rushiya.M_2
import rushiya.nihonn_2
import rushiya.p_2
import rushiya.yurupa_2
import state.AppState
import tsugeru.c_2
import tsugeru.d
import tsugeru.f_2

// Lambda shared by several call sites; [kind] selects which body runs.
class ThreeArgLambda(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each call casts its arguments and fields to the types its kind expects. A mismatch throws
     * ClassCastException before any state changes.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                val dragging = p3 as Boolean
                val adapter = target as ItemAdapter<*>
                val catalog = adapter.getItem(position) as Catalog
                catalog.check = selected
                // Only this row is redrawn. Other rows keep their check flags, so single selection
                // is not enforced here.
                adapter.notifyItemChanged(position)
                // Only a selection reloads the catalog. A deselection just clears the flag and
                // redraws that row.
                if (catalog.check) {
                    val activity = owner as CatalogActivity
                    activity.updateTagSummary()
                    // Set before loadCatalog, which is passed this field as the tag to load.
                    activity.selectedTagIndex = catalog.id
                    activity.binding.stateLayout.shiori()
                    activity.viewModel.loadCatalog(
                        activity.selectedTagIndex,
                        activity.loadedPage,
                        activity.pageSize,
                        activity.columnCount
                    )
                }
            }
            1 -> {
                val spanStyle = p1 as E.lemon_2
                val start = p2 as Int
                val end = p3 as Int
                val font = spanStyle.midori
                val weight = spanStyle.kazuya ?: J.sakura_2.lemon
                // Defaults to 0 when mochizou or its liyuu is null.
                val style = J.mio_2(spanStyle.mochizou?.liyuu ?: 0)
                // Defaults to 1 when tanaka or its liyuu is null.
                val synthesis = J.yuu_2(spanStyle.tanaka?.liyuu ?: 1)
                // The generic cast is unchecked. A wrong owner fails only at the call or at the
                // Typeface cast below.
                val resolve = owner as (J.mitsuki_2?, J.sakura_2, J.mio_2, J.yuu_2) -> Any?

                val spanType = H.tamako_2(
                    resolve(
                        font,
                        weight,
                        style,
                        synthesis
                    ) as Typeface
                )
                (target as Spannable).setSpan(
                    spanType,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            2 -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                val dragging = p3 as Boolean
                val adapter = target as ItemAdapter<*>
                val comic = adapter.getItem(position) as Comic
                comic.checked = selected
                adapter.notifyItemChanged(position)
                (owner as ComicListFragment).binding.ivCheck.setImageResource(
                    if (dragging)
                        R.drawable.icon_selected_light_gray
                    else R.drawable.icon_unselect_gray
                )
            }
            3 -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                val dragging = p3 as Boolean
                val adapter = target as ItemAdapter<*>
                val comicEntity = adapter.getItem(position) as ComicEntity
                comicEntity.checked = selected
                adapter.notifyItemChanged(position)
                (owner as ComicFragment).requireBinding()
                    .ivCheck
                    .setImageResource(
                        if (dragging)
                            R.drawable.icon_selected_light_gray
                        else R.drawable.icon_unselect_gray
                    )
            }
            4 -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                val dragging = p3 as Boolean
                val adapter = target as ItemAdapter<*>
                val language = adapter.getItem(position) as SwitchLanguage
                language.checked = selected
                adapter.notifyItemChanged(position)
                // The button state changes only when a language is selected.
                if (selected) {
                    val activity = owner as SwitchLanguageActivity
                    // Picking the language already in AppState greys the button and makes it
                    // unclickable. Any other choice enables it.
                    if (language.shortName == AppState.language) {
                        activity.binding.button.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#F0EBED"))
                            .intoBackground()
                        activity.binding.button.setTextColor(Color.parseColor("#C2BEC0"))
                        activity.binding.button.setClickable(false)
                    } else {
                        activity.binding.button.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#4EA3FC"))
                            .intoBackground()
                        activity.binding.button.setTextColor(Color.parseColor("#FFFFFF"))
                        activity.binding.button.setClickable(true)
                    }
                }
            }
            5 -> {
                p1 as rushiya.liyuu_2
                p2 as M_2
                p3 as yurupa_2
                val composerApplier =
                    (owner as rushiya.kakusu_2).kana
                (target as (nihonn_2) -> Any?)(composerApplier)
            }
            6 -> {
                p1 as rushiya.liyuu_2
                val slots =
                    p2 as M_2
                p3 as yurupa_2
                slots.tanaka()
                val anchor = owner as rushiya.mochizou_2
                val table = target as J_2
                slots.tsugeru(table, table.kazuya(anchor))
                slots.yuu()
            }
            7 -> {
                p1 as h.sakura_2
                val composer =
                    p2 as rushiya.kakusu_2
                p3 as Int
                composer.k(-353972293)
                val localKey: p_2 = rushiya.meihaku_2.liyuu
                val provider =
                    (target as c_2?)
                        ?: tsugeru.momoko.mochizou
                val resolved: d = provider.liyuu(owner as miwatasu.shiori, composer)
                composer.k(1157296644)
                val changed =
                    composer.tanaka(resolved)
                var remembered =
                    composer.falling()
                // The cached value is rebuilt only when tanaka reports a change for resolved or
                // the stored value is identical to rushiya.yuu_2.liyuu. Otherwise the earlier f_2
                // instance is returned unchanged.
                if (changed || remembered === rushiya.yuu_2.liyuu) {
                    remembered = f_2(resolved)
                    composer.v(remembered)
                }
                composer.misuzu(false)
                val result = remembered as f_2
                composer.misuzu(false)
                return result
            }
            else -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                val dragging = p3 as Boolean
                val adapter = target as ItemAdapter<*>
                val item = adapter.getItem(position) as CashierDeskItem
                item.checked = selected
                val dialog = owner as CashierDeskDialog
                (dialog.binding.tvPrice as TextView).text = item.price.toString()
                (dialog.binding.tvCurrency as TextView).text = item.currency
                // The struck-through original price appears only when a discount text exists.
                if (item.discountText.isNotEmpty()) {
                    (dialog.binding.tvTotal as TextView).text =
                        z0_2.yuu(
                            item.originalPrice.toString(),
                            StrikethroughSpan()
                        )
                    dialog.binding.tvTotal.visibility = View.VISIBLE
                } else {
                    // GONE, not INVISIBLE, so the view takes no layout space.
                    dialog.binding.tvTotal.visibility = View.GONE
                }
                // The row is redrawn after the dialog fields are filled from the item.
                adapter.notifyItemChanged(position)
            }
        }
        // Every kind except 7 returns Unit.
        return Unit
    }
}
