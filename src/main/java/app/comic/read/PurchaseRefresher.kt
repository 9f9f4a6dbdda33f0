/*
 * After a purchase, marks the pending chapter as bought and reloads it, then refreshes the user
 * model.
 */
package app.comic.read

import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.ReadActivity

internal class PurchaseRefresher(private val activity: ReadActivity) {
    suspend fun run(paid: Boolean) {
        if (paid) {
            val chapter: Chapter? = activity.getPendingChapter()
            if (chapter != null) {
                // The chapter is marked bought even when its ids are missing and no reload
                // happens.
                chapter.is_buy = 1
                val workId = chapter.work_id
                if (workId != null && workId.isNotEmpty()) {
                    val chapterId = chapter.chapter_id
                    if (chapterId != null && chapterId.isNotEmpty()) {
                        activity.getReadViewModel().loadChapter(chapter.work_id!!, chapter.chapter_id!!, false)
                    }
                }
            }
            // This refresh runs whenever paid is true, even when there is no pending chapter.
            activity.getUserViewModel().refresh()
        }
    }
}
