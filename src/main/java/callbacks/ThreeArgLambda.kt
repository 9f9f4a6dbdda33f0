/*
 * Handles a three-argument selection callback for list rows on several screens. The kind passed to
 * the constructor picks the branch, target supplies the ItemAdapter and owner supplies the
 * activity, fragment or dialog whose views change. Each handled branch reads p1 as the row
 * position and p2 as the new selected state, and some branches also read p3. It writes p2 onto the
 * adapter's item, asks the adapter to redraw that row and then updates owner views. The casts
 * assume target and owner match the chosen kind; a mismatch throws ClassCastException.
 */
package callbacks

import adapter.ItemAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import com.drake.spannable.setSpan
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import X6.HistoryFragment as ComicFragment
import W6.CollectFragment as ComicListFragment
import kotlin.jvm.internal.Lambda
import state.AppState

// Lambda shared by several call sites; [kind] selects which body runs.
class ThreeArgLambda(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0 to 7 have their own branches. Any other value, including negative ones, runs the
        // CashierDeskItem branch at the end.
        when (kind) {
            0 -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                val dragging = p3 as Boolean
                val adapter = target as ItemAdapter<*>
                val catalog = adapter.getItem(position) as Catalog
                catalog.check = selected
                adapter.notifyItemChanged(position)
                // Only a selection starts a reload. A deselection just updates the item and
                // redraws its row.
                if (catalog.check) {
                    val activity = owner as CatalogActivity
                    CatalogActivity.updateTagSummary(activity)
                    // This index must be stored before loadCatalog, which receives
                    // activity.selectedTagIndex. If the order were reversed, the request would use
                    // the previously selected tag.
                    activity.selectedTagIndex = catalog.id
                    activity.binding.stateLayout.showLoading()
                    activity.viewModel.loadCatalog(
                        activity.selectedTagIndex,
                        activity.loadedPage,
                        activity.pageSize,
                        activity.columnCount
                    )
                }
            }
            // Kinds 1, 5, 6 and 7 were Compose text and composition internals (font spans, the
            // composer's groups); Compose is not in this build, so nothing reaches them.
            1, 5, 6, 7 -> throw UnsupportedOperationException("Compose callback $kind is not in this build")
            // This follows the same flow as kind 0, but for Comic rows. Here p3, not p2, picks the
            // owner's check icon: true shows icon_selected_light_gray and false shows
            // icon_unselect_gray.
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
            // This mirrors kind 2 for ComicEntity rows, reaching the fragment's views through
            // requireBinding().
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
                // The button changes only on a selection. For example, if the chosen shortName
                // equals AppState.language, the button gets the first colour pair and stops
                // accepting clicks.
                if (selected) {
                    val activity = owner as SwitchLanguageActivity
                    if (language.shortName == AppState.language) {
                        activity.binding.button.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#F0EBED"))
                            .intoBackground()
                        activity.binding.button.setTextColor(Color.parseColor("#C2BEC0"))
                        activity.binding.button.setClickable(false)
                    } else {
                        // Any other language gets the second colour pair and becomes clickable
                        // again, which undoes an earlier disabled state.
                        activity.binding.button.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#4EA3FC"))
                            .intoBackground()
                        activity.binding.button.setTextColor(Color.parseColor("#FFFFFF"))
                        activity.binding.button.setClickable(true)
                    }
                }
            }
            else -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                val dragging = p3 as Boolean
                val adapter = target as ItemAdapter<*>
                val item = adapter.getItem(position) as CashierDeskItem
                // Before the row is redrawn, this branch copies the chosen item's price and
                // currency into the dialog.
                item.isChecked = selected
                val dialog = owner as CashierDeskDialog
                (dialog.binding.tvPrice as TextView).text = item.price.toString()
                (dialog.binding.tvCurrency as TextView).text = item.currency
                // A non-empty discountText shows originalPrice as struck-through text, using the
                // setSpan extension with a StrikethroughSpan. An empty discountText hides tvTotal
                // with GONE, so it takes no layout space.
                if (item.discountText.isNotEmpty()) {
                    (dialog.binding.tvTotal as TextView).text =
                        item.originalPrice.toString().setSpan(
                            StrikethroughSpan()
                        )
                    dialog.binding.tvTotal.visibility = View.VISIBLE
                } else {
                    dialog.binding.tvTotal.visibility = View.GONE
                }
                adapter.notifyItemChanged(position)
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
