package tasks

import android.content.Intent
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity

/**
 * A list row's click, run once its dialog has closed. kind 7: a today-update comic opens its chapter
 * list, as a row of the update page does (R6.UpdateClickHandler).
 */
class ItemClickTask(val kind: Int, val holder: BindingViewHolder, val model: Any?) : Runnable {
    override fun run() {
        if (kind == 7) {
            val intent = Intent(holder.context, ChapterListActivity::class.java)
            intent.putExtra("comicId", (model as UpdateComic).id)
            intent.putExtra("enter_from", "updatePage")
            holder.context.startActivity(intent)
        }
    }
}
