package com.dratedor.oversea.comic.ui.read

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.ComicContent
import dagger.hilt.android.lifecycle.HiltViewModel
import flows.FlowUtils
import flowview.ReadOnlyFlow
import app.comic.read.ChapterDetailFetch
import reader.ChapterListFromUpdate
import reader.ChapterListUpdateTask
import app.comic.read.ClearComicErrorTask
import app.comic.read.ClearComicErrorTask2
import app.comic.read.ClearStateTask
import app.comic.read.ComicApiRepository
import app.comic.read.ComicChapterFetcher
import app.comic.read.ComicDetailFetcher
import app.comic.read.ComicImageFetcher
import app.comic.read.DetailWithCode
import app.comic.read.LoadChapterListTask
import app.comic.read.LoadUpdateChaptersTask
import app.comic.read.SetComicTask
import state.AppState
import javax.inject.Inject

@HiltViewModel
class ReadViewModel @Inject constructor(private val repository: ComicApiRepository) : ApiViewModel() {

    private val _comic = MutableLiveData<Any>()
    val comic: LiveData<Any> = _comic

    private val _chapterDetail = MutableLiveData<DetailWithCode>()
    val chapterDetail: LiveData<DetailWithCode> = _chapterDetail

    private val _update = MutableLiveData<Result<List<ChapterDetail>>>()
    val update: LiveData<Result<List<ChapterDetail>>> = _update

    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    private val _progress = MutableLiveData<Any>()
    val progress: LiveData<Any> = _progress

    private val _preview = MutableLiveData<Result<List<ChapterDetail>>>()
    val preview: LiveData<Result<List<ChapterDetail>>> = _preview

    private val _bookmark = MutableLiveData<Boolean>()
    val bookmark: LiveData<Boolean> = _bookmark

    private val _images = MutableLiveData<List<ComicContent>>()
    val images: LiveData<List<ComicContent>> = _images

    /**
     * Outside the view model, events are exposed only through the read-only wrapper.
     */
    private val _events = FlowUtils.createSharedFlow(0, 0, 7)
    val eventFlow = ReadOnlyFlow(1, _events)

    fun loadComicDetail(workId: String) = request(
        ComicDetailFetcher(this, workId, null),
        LoadChapterListTask(this, null)
    )

    fun loadChapter(workId: String, chapterId: String, isPreload: Boolean) {
        // For example, work "12" and chapter "345" give the key "12|345". The same key is used for
        // the cache read and passed to ComicChapterFetcher.
        val key = "$workId|$chapterId"
        // Serve the chapter from the cache when allowed and present
        if (isPreload) {
            val detail = AppState.chapterDetailCache[key]
            if (detail != null) {
                // A cache hit is published with code 200 and no request is made. Setting value
                // directly needs the main thread.
                _chapterDetail.value = DetailWithCode(detail, 200)
                return
            }
        }
        // Arguments in order: the fetch, the success handler that gets the key, the fail handler
        // and the close handler.
        request(
            ChapterDetailFetch(this, workId, chapterId, null),
            ComicChapterFetcher(this, key, null),
            fail = ComicImageFetcher(this, null),
            close = ClearComicErrorTask(this, null)
        )
    }

    fun loadChapterPreview(workId: String) = request(
        LoadUpdateChaptersTask(this, workId, null),
        SetComicTask(this, null),
        fail = ClearComicErrorTask2(this, null),
        close = ClearStateTask(this, null)
    )

    fun getChapterListFromUpdatePage(workId: String) =
        request(ChapterListFromUpdate(this, workId, null), ChapterListUpdateTask(this, null))

    companion object {
        // Tags every page with its chapter's title, id, its own index and the page count.
        fun fillContentInfo(viewModel: ReadViewModel, chapter: ChapterDetail?): ChapterDetail? {
            chapter ?: return null
            (0 until chapter.content.size).forEach {
                val content = chapter.content[it]
                content.title = chapter.title
                content.id = chapter.chapterId
                content.position = it
                content.count = chapter.content.size
            }
            return chapter
        }
    }

}
