/*
 * Pushes loaded data into the chapter-list screen. With index 0 it receives a Comic and fills the
 * collapsing header's logo and toolbar title. With any other index it receives the chapter rows
 * and hands them to the RecyclerView's BRV models.
 */
package S6

import coil.load
import com.drake.brv.utils.models
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import app.binding.CollapsingHeaderBinding
import kotlin.jvm.internal.Lambda

class ChapterListUpdater : Lambda<Unit>, Function1<Any?, Unit> {
    val activity: ChapterListActivity
    val index: Int
    constructor(activity: ChapterListActivity, index: Int) : super(1) {
        this.activity = activity
        this.index = index
    }
    override operator fun invoke(model: Any?) {
        when (index) {
            0 -> {
                // A null comic leaves the header unchanged.
                val m = model as Comic?
                m?.let {
                    (activity.binding as CollapsingHeaderBinding).apply {
                        logo.load(it.hThumb) {
                            // The same default drawable shows while the image loads and when it
                            // fails.
                            placeholder(R.drawable.bg_new_default)
                            error(R.drawable.bg_new_default)
                        }
                        collapsingToolbar.title = it.title
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val m = model as List<Any?>?
                val rv = (activity.binding as CollapsingHeaderBinding).rvChapterList
                // The list is assigned as given, null included, so for this index the caller must
                // pass a List.
                rv.models = m
            }
        }
    }
}
