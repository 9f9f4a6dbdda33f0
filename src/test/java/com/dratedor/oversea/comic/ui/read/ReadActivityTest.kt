/*
 * Starts ReadActivity with the extras the detail page sends for comic 101, and checks its
 * behaviour against a StubServer set up for the class. The tests cover the pages of the chosen
 * chapter, the saved reading history, picking a chapter in the catalog dialog, following, the
 * newcomer task, and locked chapters with too little or enough gold. open signs in first, then
 * waits until the comic, its chapter list and the adapter's pages are loaded. Results are read
 * back through the API, the database or the view models' state.
 */
package com.dratedor.oversea.comic.ui.read

import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.ComicContent
import com.dratedor.oversea.comic.model.database.DBManager
import com.drake.brv.utils.RecyclerUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dratedor.oversea.comic.api.ApiException
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.AppState
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.texts

/** The reader opened as the detail page opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReadActivityTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }
    }

    /**
     * Reads the adapter's models and keeps only the ComicContent entries. A null model list gives
     * an empty result.
     */
    private fun pages(activity: ReadActivity): List<ComicContent> =
        RecyclerUtils.bindingAdapter(activity.binding.readView).models.orEmpty().filterIsInstance<ComicContent>()

    /** Signs in as a guest and opens the reader on [chapter] of comic 101, waiting for its catalog. */
    private fun open(chapter: String, account: String? = null): ReadActivity {
        // A null account signs in a guest; otherwise it does a Google login under that name.
        AppState.user = runBlocking {
            if (account == null) RetrofitClient.apiService.guestLogin().apiData() else RetrofitClient.apiService.googleLogin(account).apiData()
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ReadActivity::class.java)
            .putExtra("comic_id", "101").putExtra("chapter_id", chapter).putExtra("enter_from", "detail")
        val activity = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().get()
        idleUntil { activity.comic != null && !activity.chapterList.isNullOrEmpty() && pages(activity).isNotEmpty() }
        return activity
    }

    @Test
    fun opensTheChapterItWasGivenAndSavesTheReadingHistory() {
        val activity = open("1012")
        assertEquals(listOf("1012"), pages(activity).map { it.id }.distinct())
        // Loading position 0 puts the first page's chapter into the controller title, here Chapter
        // 2 for id 1012.
        ReadActivity.loadContent(activity, 0)
        assertEquals("Chapter 2", activity.binding.includeReadController.titleText.text.toString())
        val userId = AppState.user!!.id
        var saved: String? = null
        // The history is read on Dispatchers.IO so that the database is queried off the main
        // thread. The loop ends once the saved chapter is 1012.
        idleUntil { saved = runBlocking(Dispatchers.IO) { DBManager.comicDatabase.historyDao.getReadHistory(userId, 101)?.chapterId }; saved == "1012" }
        assertEquals("1012", saved)
    }

    @Test
    fun choosingAChapterInTheCatalogOpensIt() {
        val activity = open("1011")
        activity.binding.includeReadController.ivCatalog.performClick()
        idleUntil { activity.catalogDialog!!.isShow }
        val dialog = activity.catalogDialog!!
        // The catalog lists comic 101's four chapters in order, so adapter position 1 below is
        // chapter 1012.
        assertEquals(listOf("1011", "1012", "1013", "1014"), dialog.chapters!!.map { it.chapter_id })
        val row = dialog.binding!!.rvComicCatalog
        // The dialog's list is measured and laid out so that its row views exist before one is
        // clicked.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1000, 3000)
        row.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { pages(activity).any { it.id == "1012" } }
        assertTrue(pages(activity).any { it.id == "1012" })
    }

    @Test
    fun collectFollowsTheComicOnTheServer() {
        val activity = open("1011")
        activity.binding.includeReadController.ivCollect.performClick()
        var followed = 0
        // Polls the comic detail until isFollow reaches 1, since the collect click sends its
        // request asynchronously.
        idleUntil { followed = runBlocking { RetrofitClient.apiService.getComicDetail("101").apiData().isFollow }; followed == 1 }
        assertEquals(1, followed)
    }

    @Test
    fun followingFinishesTheNewcomerFollowTaskAndShowsItsTip() {
        val activity = open("1011", "newbie-follow")
        // The task list as the home page keeps it (TaskCenterViewModel.loadTasks).
        AppState.task = runBlocking { RetrofitClient.apiService.getTaskList().apiData() }
        activity.binding.includeReadController.ivCollect.performClick()
        // Fetches a new task list on every call, so the status of newcomer task 11 reflects the
        // server after the follow.
        val follow = { runBlocking { RetrofitClient.apiService.getTaskList().apiData() }.newbieList!!.list!!.first { it.id == 11 } }
        idleUntil { follow().status != 0 && texts(activity.window.decorView).contains("Follow a comic") }
        assertTrue(follow().status != 0)
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains("Follow a comic"))
    }

    @Test
    fun aLockedChapterStaysLockedWhenTheGoldIsTooLittle() {
        val activity = open("1011")
        val answers = ArrayList<Any?>()
        // The collector starts before buyChapter so that its single answer is caught; false means
        // the purchase was refused.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            activity.payViewModel.dataFlow.collect { answers.add(it) }
        }
        activity.payViewModel.buyChapter("101", "1013")
        idleUntil { answers.isNotEmpty() }
        job.cancel()
        assertEquals(listOf<Any?>(false), answers)
        // Clearing the LiveData first lets the wait below tell the refetched list apart from the
        // one already loaded.
        activity.readViewModel.mutableChapterList.value = null
        activity.readViewModel.getChapterList("101")
        idleUntil { activity.readViewModel.mutableChapterList.value != null }
        assertEquals(0, activity.readViewModel.mutableChapterList.value!!.first { it.chapter_id == "1013" }.is_buy)
        // Calling the repository directly surfaces the ApiException behind the refusal, whose
        // server message names a price of 30 gold.
        val refused = runBlocking { runCatching { activity.payViewModel.collectRepository.buyChapter("101", "1013") } }
        assertEquals("Not enough gold: this chapter costs 30 gold", (refused.exceptionOrNull() as ApiException).msg)
    }

    @Test
    fun aLockedChapterUnlocksOnceTheGoldIsEnough() {
        val activity = open("1011", "read-gold")
        // Paying a g100 order gives this account gold. After buying chapter 1014, the balance must
        // settle at 70.
        val order = runBlocking { RetrofitClient.apiService.order("g100", "1", 0).apiData() }
        server.markPaid(order.orderId)
        activity.payViewModel.buyChapter("101", "1014")
        var gold = -1
        idleUntil { gold = runBlocking { RetrofitClient.apiService.refreshUser().apiData().score }; gold == 70 }
        assertEquals(70, gold)
        activity.readViewModel.mutableChapterList.value = null
        activity.readViewModel.getChapterList("101")
        idleUntil { activity.readViewModel.mutableChapterList.value != null }
        assertEquals(1, activity.readViewModel.mutableChapterList.value!!.first { it.chapter_id == "1014" }.is_buy)
    }

    @Test
    fun aLockedChapterNeverReadsAsUnlockedFromTheCacheNorForAnotherAccount() {
        val activity = open("1011", "cache-buyer")
        val model = activity.readViewModel
        // The account gets gold and buys chapter 1014 outright through the repository, so the
        // preloads below compare a bought chapter with an unbought one.
        server.markPaid(runBlocking { RetrofitClient.apiService.order("g100", "1", 0).apiData() }.orderId)
        runBlocking { activity.payViewModel.collectRepository.buyChapter("101", "1014") }
        // A preload (isPreload true) is served from the cache when it holds the chapter.
        fun preload(chapter: String): Int {
            // The previous value's reference is kept so that the wait ends on a new ChapterDetail
            // object, even one equal to the old.
            val before = model.chapterDetail.value
            model.loadChapter("101", chapter, true)
            idleUntil { model.chapterDetail.value !== before }
            return model.chapterDetail.value!!.code
        }
        assertEquals(200, preload("1014"))
        // Chapter 1013 was not bought. It answers 201 on the first load and again when the second
        // preload could come from the cache.
        assertEquals(listOf(201, 201), listOf(preload("1013"), preload("1013")))
        // Another account on the same device does not get the buyer's chapter.
        AppState.user = runBlocking { RetrofitClient.apiService.guestLogin().apiData() }
        // After the switch to a guest, chapter 1014 answers 201, so the buyer's cached copy is not
        // served to this account.
        assertEquals(201, preload("1014"))
    }
}
