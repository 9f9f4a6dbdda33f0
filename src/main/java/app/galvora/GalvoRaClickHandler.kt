/*
 * Either handles a tap on a rank-list item or sets up the adapter, depending on mode. On a tap it
 * finishes every tracked reader screen, logs the comic id, opens the reader for that comic and
 * closes the rank screen. In setup mode it registers a layout provider for comics, installs the
 * item binder as onBind and attaches a new instance in mode 0 as the click handler, so one object
 * configures the list and the other reacts to clicks.
 */
package app.galvora

import app.downgrade.Analytics

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.dratedor.oversea.comic.model.GalvoRaComic
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity

import app.comic.task.ActivityTracker as ActivityTask
import helper.ItemHelper as ArgChecks
import com.drake.brv.BindingAdapter as TypedAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder as TypedViewHolder

import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf

// Mode 0 opens the clicked comic; any other mode sets up the rank list adapter.
class GalvoRaClickHandler(val activity: GalvoRaActivity, val mode: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(any: Any?, any1: Any?): Any {
        when (mode) {
            0 -> {
                val model = any as TypedViewHolder
                (any1 as Number).toInt()

                // Old reader screens are finished before a new one starts, so at most one reader
                // from this path stays on the stack.
                val existActivity = ActivityTask.hasActivityOfClass(ReadActivity::class.java)
                if (existActivity) {
                    ActivityTask.activityStack.forEach {
                        if (it.javaClass == ReadActivity::class.java) {
                            it.finish()
                        }
                    }
                }

                val comic = model.getModel<GalvoRaComic>()
                Analytics.logEvent("pageClick", mapOf("topChartsPageClick" to comic.id.toString()))

                activity.let {
                    val intent = Intent(it, ReadActivity::class.java).apply {
                        putExtra("comic_id", comic.id.toString())
                        putExtra("chapter_id", comic.chapterId.toString())
                        putExtra("enter_from", "topChartsPage")
                    }
                    it.startActivity(intent)
                    // Finishing the rank screen after starting the reader leaves the reader on
                    // top, with no rank screen to return to.
                    it.finish()
                }
            }
            else -> {
                val adapter = any as TypedAdapter
                // The check picks which pool gets the provider: interfacePool with second argument
                // 0, otherwise typePool with 1.
                if (ArgChecks.isInterfaceModel(adapter, "\$this\$setup", any1 as RecyclerView, "it", GalvoRaComic::class.java)) {
                    adapter.interfacePool[typeOf<GalvoRaComic>()] = GalvoRaLayoutProvider(2, 0)
                } else {
                    adapter.typePool[typeOf<GalvoRaComic>()] = GalvoRaLayoutProvider(2, 1)
                }
                adapter.onBind = GalvoRaItemBinder
                // Only taps on that view id reach the mode-0 handler, which receives the item's
                // holder as its first argument.
                adapter.onClick(intArrayOf(2131231133), GalvoRaClickHandler(activity, 0))
            }
        }

        // Both modes return Unit, because the callback's result is not used.
        return Unit
    }
}
