package app.comic.read

import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.ReadActivity

internal class PurchaseRefresher(private val activity: ReadActivity) {
    suspend fun run(paid: Boolean) {
        // Nothing happens when paid is false, not even the user refresh.
        if (paid) {
            val chapter: Chapter? = activity.getPendingChapter()
            if (chapter != null) {
                // Marks the pending chapter bought locally before reloading it.
                chapter.set_buy(1)
                val workId = chapter.getWork_id()
                // Reloads only when both ids are non-null and non-empty; the user refresh below
                // runs even without a pending chapter.
                if (workId != null && workId.isNotEmpty()) {
                    val chapterId = chapter.getChapter_id()
                    if (chapterId != null && chapterId.isNotEmpty()) {
                        activity.getReadViewModel().loadChapter(chapter.getWork_id()!!, chapter.getChapter_id()!!, false)
                    }
                }
            }
            activity.getUserViewModel().refresh()
        }
    }
}
