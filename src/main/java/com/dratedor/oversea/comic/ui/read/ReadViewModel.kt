package com.dratedor.oversea.comic.ui.read

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.ComicContent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.comic.read.ChapterDetailFetch
import app.comic.read.ClearComicErrorTask2
import app.comic.read.ClearStateTask
import app.comic.read.ComicApiRepository
import app.comic.read.ComicChapterFetcher
import app.comic.read.ComicImageFetcher
import app.comic.read.ClearComicErrorTask
import app.comic.read.asSuspend0
import com.dratedor.oversea.comic.api.ApiResult
import kotlin.coroutines.Continuation
import app.comic.read.ComicDetailFetcher
import app.comic.read.SetComicEntityTask
import app.comic.read.LoadChapterDetailTask
import app.comic.read.LoadPrevChapterTask
import app.comic.read.ClearErrorTask2
import app.comic.read.ClearPrevErrorTask2
import app.comic.read.SaveComicEntityOnError
import app.comic.read.ReadHistoryLoader
import app.comic.read.ReadHistorySaver
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.google.gson.Gson
import app.comic.read.DetailWithCode
import app.comic.read.LoadChapterListTask
import app.comic.read.LoadUpdateChaptersTask
import app.comic.read.SetComicTask
import state.AppState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class ReadViewModel @Inject constructor(val repository: ComicApiRepository) : ApiViewModel() {

    /** The comic, set by SetComicTask and cleared by ClearComicErrorTask2. */
    @JvmField val mutableComic = MutableLiveData<Comic?>()
    val comic: LiveData<Comic?> = mutableComic

    /** The chapter list, decoded by LoadChapterListTask. */
    @JvmField val mutableChapterList = MutableLiveData<List<Chapter>?>()

    /** The reading-history entry of this comic, set by SetComicEntityTask. */
    @JvmField val mutableComicEntity = MutableLiveData<ComicEntity?>()
    @JvmField val comicDao = DBManager.comicDatabase.historyDao

    private val _chapterDetail = MutableLiveData<DetailWithCode>()
    val chapterDetail: LiveData<DetailWithCode> = _chapterDetail

    private val _update = MutableLiveData<Result<List<ChapterDetail>>>()
    val update: LiveData<Result<List<ChapterDetail>>> = _update

    /** The next chapter, appended below (LoadChapterDetailTask); ClearErrorTask2 clears it. */
    @JvmField val mutableError = MutableLiveData<ChapterDetail?>()
    val nextChapterDetail: MutableLiveData<ChapterDetail?> get() = mutableError

    /** The previous chapter, inserted above (LoadPrevChapterTask); ClearPrevErrorTask2 clears it. */
    @JvmField val mutableProgress = MutableLiveData<ChapterDetail?>()
    val prevChapterDetail: MutableLiveData<ChapterDetail?> get() = mutableProgress

    private val _preview = MutableLiveData<Result<List<ChapterDetail>>>()
    val preview: LiveData<Result<List<ChapterDetail>>> = _preview

    /** The catalog rows of the update page, set by LoadUpdateChaptersTask. */
    @JvmField val mutableBookmark = MutableLiveData<List<Any?>>()
    val bookmark: LiveData<List<Any?>> = mutableBookmark

    /** The loading state the follow/unfollow tasks set (ClearLoading*, SetLoadingTrueAction). */
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()

    /** Cleared by ClearStateTask when the preview request fails. */
    @JvmField val mutableState = MutableLiveData<Any?>()

    private val _images = MutableLiveData<List<ComicContent>>()
    val images: LiveData<List<ComicContent>> = _images

    /**
     * Outside the view model, events are exposed only through the read-only wrapper.
     */
    /** AutoUnlockOnce / AutoUnlockRetry send true here to ask for the chapter unlock. */
    val unlockFlow = MutableSharedFlow<Boolean>()

    private val _events = MutableSharedFlow<Any?>()
    val eventFlow = _events.asSharedFlow()

    fun loadComicDetail(workId: String) = request(
        { ComicDetailFetcher(workId) },
        SetComicTask(this, null).suspending<Comic>(),
        onError = ClearComicErrorTask2(this, null).suspending()
    )

    fun getChapterList(workId: String) = request(
        { repository.fetchChapterList(workId) },
        LoadChapterListTask(this, null).suspending<String>()
    )

    /** Reads the history entry of the comic; a missing one is created (SaveComicEntityOnError). */
    fun loadReadHistory(userId: String, comicId: Int) = request(
        { ReadHistoryLoader(userId, comicId) ?: throw NoSuchElementException("no read history") },
        SetComicEntityTask(this, null).suspending<ComicEntity>(),
        onError = SaveComicEntityOnError(this, comicId, null).suspending()
    )

    fun saveReadHistory(entity: ComicEntity) = request({ ReadHistorySaver(entity) }, { })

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
            { ChapterDetailFetch(this, workId, chapterId).run() },
            ComicChapterFetcher(this, key, null),
            fail = ComicImageFetcher(this, null),
            close = ClearComicErrorTask(this, null)
        )
    }

    /** loadChapter's success handler: the payload is decoded, its pages tagged and cached, then published with the code. */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    private fun ComicChapterFetcher(model: ReadViewModel, key: String, completion: Continuation<Unit>?): suspend (ApiResult<String>) -> Unit =
            { result ->
                val detail = fillContentInfo(
                    this,
                    Gson().fromJson(LoginUtils.decodeStripped(result.data), ChapterDetail::class.java)
                )
                // Only a readable chapter (200) is kept: a locked one (201) must be asked for again.
                if (detail != null && result.code == 200) AppState.chapterDetailCache[key] = detail
                publishChapterDetail(DetailWithCode(detail, result.code))
            }

    /** Hands the reader a loaded chapter, or a failed one (no detail, the error's code). */
    fun publishChapterDetail(detail: DetailWithCode) {
        _chapterDetail.value = detail
    }

    /** request in loadChapter's form: fail gets the error, close (a compiled suspend lambda) runs at the end. */
    private fun <T> request(fetch: suspend () -> T, success: suspend (T) -> Unit, fail: suspend (Exception) -> Unit, close: Any) =
        request(fetch, success, onError = fail, onComplete = close.asSuspend0())

    /** Loads the chapter after the one on screen; the key is the "workId|chapterId" cache key. */
    fun getChapterDetailLoadMore(workId: String, chapterId: String, key: String) = request(
        { ChapterDetailFetch(this, workId, chapterId).run().data },
        LoadChapterDetailTask(this, key, null).suspending<String>(),
        onError = ClearErrorTask2(this, null).suspending()
    )

    /** Loads the chapter before the one on screen; the key is the "workId|chapterId" cache key. */
    fun getChapterDetailLoadPrev(workId: String, chapterId: String, key: String) = request(
        { ChapterDetailFetch(this, workId, chapterId).run().data },
        LoadPrevChapterTask(this, key, null).suspending<String>(),
        onError = ClearPrevErrorTask2(this, null).suspending()
    )

    fun loadChapterPreview(workId: String) = request(
        { repository.fetchChapterList(workId) },
        LoadUpdateChaptersTask(this, null).suspending<String>(),
        onError = ClearStateTask(this, null).suspending()
    )

    companion object {
        // Tags every page with its chapter's title, id, its own index and the page count.
        fun fillContentInfo(viewModel: ReadViewModel, chapter: ChapterDetail?): ChapterDetail? {
            val pages = chapter?.content ?: return chapter
            (0 until pages.size).forEach {
                val content = pages[it]
                content.title = chapter.title
                content.id = chapter.chapterId
                content.position = it
                content.count = pages.size
            }
            return chapter
        }

        /** The name the Java tasks call fillContentInfo by. */
        @JvmStatic
        fun prepareChapterDetail(viewModel: ReadViewModel, chapter: ChapterDetail?) = fillContentInfo(viewModel, chapter)
    }

    /** The Java success/failure tasks are suspend lambdas (SuspendLambda): typed here for request. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.suspending() = this as suspend (T) -> Unit

    /** The reader's names: the comic and its chapter list, the comic again after a sign-in or a pay. */
    fun loadCatalog(workId: String) {
        loadComicDetail(workId)
        getChapterList(workId)
    }

    fun refreshComic(workId: String) = loadComicDetail(workId)
    fun loadComic(workId: String) = loadComicDetail(workId)

    /** Sent true once the comic was followed from the leave dialog (UpdateFollowStatus). */
    val flow get() = unlockFlow

    /** The follow state after the collect button: true followed, false unfollowed (FollowStateHandler). */
    @JvmField val followState = MutableLiveData<Boolean>()

    /**
     * The reader's history entry of the comic. A comic read for the first time gets a new entry
     * (SaveComicEntityOnError), which is published like a found one, so that the reader opens the
     * chapter it was given.
     */
    fun openReadHistory(userId: String, comicId: Int) = request(
        { ReadHistoryLoader(userId, comicId) ?: throw NoSuchElementException("no read history") },
        SetComicEntityTask(this, null).suspending<ComicEntity>(),
        onError = {
            // Room refuses the main thread: the new entry is written on the IO dispatcher.
            withContext(Dispatchers.IO) { SaveComicEntityOnError(this@ReadViewModel, comicId, null).suspending<Exception>()(it) }
            mutableComicEntity.value = ComicEntity(comicId)
        }
    )
}
