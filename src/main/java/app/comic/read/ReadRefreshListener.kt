/*
 * Drives the reader's pull-to-refresh and load-more gestures. Refresh fetches the previous
 * chapter; load-more fetches the next chapter while firstLoad is set, otherwise the current
 * chapter. A chapter must pass checkChapter and have both IDs. Cached details go straight to the
 * view model's LiveData; otherwise the view model fetches them with the same key. Without a target
 * chapter, the matching indicator is finished.
 */
package app.comic.read

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as LoadMoreCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshCallback
import state.AppState
import com.scwang.smart.refresh.layout.api.RefreshLayout as LoadMoreLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout as SmartRefreshLayout
import com.dratedor.oversea.comic.databinding.ActivityReadBinding
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.ui.read.ReadActivity

class ReadRefreshListener(
    private val activity: ReadActivity,
) : RefreshCallback,
    LoadMoreCallback {

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        val prevChapter = activity.previousChapter
        // Nothing will be loaded with no previous chapter, so the refresh indicator is finished
        // here.
        if (prevChapter == null) {
            val binding = activity.binding as ActivityReadBinding
            binding.refreshLayout.finishRefresh()
            return
        }
        if (activity.checkChapter(prevChapter)){
            val id = prevChapter.work_id
            val chapterId = prevChapter.chapter_id
            if (id.isNullOrEmpty() || chapterId.isNullOrEmpty()) {
                return
            }
            val model = activity.readViewModel
            // Chapter details are cached under "workId|chapterId"
            val key = "$id|$chapterId"
            // A cache hit posts the detail directly; on a miss the key is passed along with the
            // IDs.
            val detail = AppState.chapterDetailCache[key] as ChapterDetail?
            if (detail != null) {
                model.prevChapterDetail.postValue(detail)
            } else {
                model.getChapterDetailLoadPrev(id, chapterId, key)
            }
        }
    }

    override fun onLoadMore(refreshLayout: LoadMoreLayout) {
        if (activity.firstLoad) {
            val chapterList = activity.chapterList
            var nextChapter: Chapter? = null
            if (chapterList != null) {
                val position = activity.currentChapterIndex
                // Only an index before the last has a successor: with 5 chapters lastIndex is 4,
                // so index 3 yields chapter 4, while index 4, -1 or an empty list yields none.
                if (position in 0..< chapterList.lastIndex) {
                    nextChapter = chapterList[position + 1]
                }
            }
            if (nextChapter == null) {
                // 没有下一页了
                val binding = activity.binding as ActivityReadBinding
                binding.refreshLayout.finishLoadMore()
                return
            }
            if (activity.checkChapter(nextChapter)) {
                val id = nextChapter.work_id
                val chapterId = nextChapter.chapter_id
                if (id.isNullOrEmpty() || chapterId.isNullOrEmpty()) {
                    return
                }
                val model = activity.readViewModel
                val key = "$id|$chapterId"
                // Same cache lookup as refresh, but a hit goes to nextChapterDetail.
                val detail = AppState.chapterDetailCache[key] as ChapterDetail?
                if (detail != null) {
                    model.nextChapterDetail.postValue(detail)
                    return
                }
                model.getChapterDetailLoadMore(id, chapterId, key)
            }
            return
        }
        // After the first load, load-more reloads the current chapter through loadChapter instead
        // of reading the chapter list.
        val currentChapter = activity.currentChapter
        if (currentChapter == null) {
            // 没有下一页了
            val binding = activity.binding as ActivityReadBinding
            binding.refreshLayout.finishLoadMore()
            return
        }
        if (activity.checkChapter(currentChapter)){
            val id = currentChapter.work_id
            val chapterId = currentChapter.chapter_id
            if (id.isNullOrEmpty() || chapterId.isNullOrEmpty()) {
                return
            }
            activity.readViewModel.loadChapter(id, chapterId, false)
        }
    }
}
