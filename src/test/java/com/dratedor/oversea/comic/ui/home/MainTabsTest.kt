/*
 * Exercises MainActivity's tabs, home list, shelf, floats and today-update dialog under
 * Robolectric on a tall screen, against a StubServer started once for the class. Each test signs
 * in its own account with p7.saveAppUser and opens the main screen through open(), which records
 * the controller so closeScreens can destroy it. Tests then wait with idleUntil for server answers
 * to reach the views. A view is found by its text and the nearest ancestor with a click listener
 * is tapped; the application's shadow then reports which page the tap started and with what
 * extras. Shelf tests reach the collect and history pages through the shelf's child fragment
 * manager and check the server's follow list or the local history table as well as the screen.
 */
package com.dratedor.oversea.comic.ui.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.view.dialog.TodayUpdateDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import state.AppState
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.overlaps
import testing.Screens.texts

/** The main shell's tabs (MainActivity's bottom navigation) against the server stand-in. */
// A tall screen, so that the home list lays out its rows below the banner.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MainTabsTest {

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

    private fun signIn(token: String) {
        // Cleared first so the new login replaces any account an earlier test left in AppState.
        AppState.user = null
        // Signed in the app's way: the user goes to AppState.user and to its observers (userInfo).
        runBlocking { p7.saveAppUser(RetrofitClient.apiService.googleLogin(token).apiData()) }
    }

    /**
     * Cleared at the end of closeScreens, so each controller is destroyed once.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    private fun open(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { opened.add(it) }.get()
    }

    /** A test's screens are closed after it (answers on their way let in first), so none acts in a later test. */
    @org.junit.After
    fun closeScreens() {
        // The condition is never true, so the looper runs a full second and late answers arrive
        // before the screens go.
        idleUntil(1) { false }
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    private fun shows(activity: MainActivity, tab: Int): Fragment {
        // Setting selectedItemId switches pages as a tap would; fragments is keyed by menu id, and
        // the wait covers the page becoming visible.
        activity.binding.navView.selectedItemId = tab
        val page = activity.fragments[tab]!!
        idleUntil { page.isVisible }
        return page
    }

    @Test
    fun aClosedMainScreenStopsWatchingTheAppsForeground() {
        // The cast gives access to observerCount, which the plain Lifecycle type does not offer.
        val process = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry
        val before = process.observerCount
        val app = RuntimeEnvironment.getApplication()
        // The screen is created and destroyed here without being added to opened, since it is
        // already gone when the test ends.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().pause().stop().destroy()
        // The same count after destroy means every foreground observer the screen added on create
        // is removed again.
        assertEquals(before, process.observerCount)
    }

    @Test
    fun homeListsComicsFromTheServer() {
        signIn("home-test")
        val activity = open()
        idleUntil { texts(activity.window.decorView).contains("The Last Lantern") }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains("The Last Lantern"))
    }

    @Test
    fun eachTabShowsItsPage() {
        signIn("tabs-test")
        val activity = open()
        // Home comes last, so each tab is reached from another page and the test ends on the
        // default tab.
        for (tab in listOf(R.id.menu_nav_bookrack, R.id.menu_nav_video_zone, R.id.menu_nav_mine, R.id.menu_nav_home)) {
            val page = shows(activity, tab)
            // Exactly one page may be visible, so switching tabs must hide the page shown before.
            assertTrue("tab $tab", page.isVisible && activity.fragments.values.count { it.isVisible } == 1)
        }
    }

    @Test
    fun meTabShowsTheSignedInUser() {
        signIn("me-test")
        val activity = open()
        val page = shows(activity, R.id.menu_nav_mine)
        // The name comes from the login answer stored in AppState, which the Me page must show.
        val name = AppState.user!!.userName!!
        idleUntil { texts(page.requireView()).contains(name) }
        assertTrue(texts(page.requireView()).toString(), texts(page.requireView()).contains(name))
        assertEquals(emptyList<String>(), overlaps(page.requireView()))
    }

    @Test
    fun shelfListsAFollowedComic() {
        signIn("shelf-tab-test")
        // Comic 105 is followed on the server before the screen opens, so the shelf's first load
        // includes it.
        runBlocking { RetrofitClient.apiService.follow("105").apiData() }
        val activity = open()
        val shelf = shows(activity, R.id.menu_nav_bookrack)
        // Page 1 of the shelf's pager is the followed-comics list.
        shelf.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        // Only a CollectFragment whose view exists counts, since the pager can hold page fragments
        // with no view yet.
        val collect = { shelf.childFragmentManager.fragments.firstOrNull { it is W6.CollectFragment && it.view != null } }
        // The list is what the refresh layout holds, not its "content view is empty" notice.
        val list = { (collect() as W6.CollectFragment?)?.getBinding()?.refreshLayout }
        idleUntil { list()?.let { texts(it).contains("The Last Lantern") } == true }
        assertTrue(texts(shelf.requireView()).toString(), texts(list()!!).contains("The Last Lantern"))
    }

    /**
     * Signed in as [token], with comic [comicId] ([name]) read before as the reader saves it
     * (ReadActivity -> saveReadHistory): the shelf, open on its history tab once the comic shows there.
     */
    private fun shelfWithHistory(token: String, comicId: Int, name: String): Fragment {
        signIn(token)
        // The row's userid ties it to the signed-in account, the id the history page reads by.
        val read = ComicEntity(comicId = comicId, comicName = name, userid = AppState.user!!.id,
            chapterId = "1", chapterName = "Chapter 1", updateTime = System.currentTimeMillis())
        // Room rejects database access on the main thread by default, so the insert runs on
        // Dispatchers.IO.
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { DBManager.comicDatabase.historyDao.insert(read) }
        val shelf = shows(open(), R.id.menu_nav_bookrack)
        idleUntil { historyShows(shelf, name) }
        return shelf
    }

    private fun historyPage(shelf: Fragment) =
        shelf.childFragmentManager.fragments.firstOrNull { it is X6.HistoryFragment && it.view != null } as X6.HistoryFragment?

    /** The history list is what the refresh layout holds, not its "content view is empty" notice. */
    private fun historyShows(shelf: Fragment, name: String) =
        historyPage(shelf)?.binding?.refreshLayout?.let { texts(it).contains(name) } == true

    @Test
    fun historyShowsAComicReadBefore() {
        val shelf = shelfWithHistory("history-test", 102, "Dragon Courier")
        assertTrue(texts(shelf.requireView()).toString(), historyShows(shelf, "Dragon Courier"))
        // Before editing, the shelf's action text reads as the edit string.
        assertEquals(shelf.getString(R.string.edit), shelf.requireView().findViewById<TextView>(R.id.action_text).text.toString())
        // The history, the recommended comics and the edit bar (shown only while editing) stand apart.
        assertEquals(emptyList<String>(), overlaps(shelf.requireView()))
    }

    @Test
    fun historyEditSelectAllAndDeleteEmptiesTheHistory() {
        val shelf = shelfWithHistory("history-delete-test", 103, "Office Ninja")
        // Edit (the shelf's action word), then select all and delete on the history page's edit bar.
        shelf.requireView().findViewById<View>(R.id.action_text).performClick()
        historyPage(shelf)!!.requireView().findViewById<View>(R.id.history_fragment_view_7).performClick()
        historyPage(shelf)!!.requireView().findViewById<View>(R.id.history_fragment_view_5).performClick()
        // Reads the signed-in account's history rows straight from the database on Dispatchers.IO.
        val left = { runBlocking(kotlinx.coroutines.Dispatchers.IO) { DBManager.comicDatabase.historyDao.getReadHistoryList(AppState.user!!.id) } }
        // The wait ends only when both the table is empty and the page no longer lists the comic.
        idleUntil { left().isEmpty() && !historyShows(shelf, "Office Ninja") }
        assertEquals(emptyList<ComicEntity>(), left())
        assertTrue(!historyShows(shelf, "Office Ninja"))
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals text; a partial
     * match does not count.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun tappingAHomeComicOpensTheReader() {
        signIn("read-test")
        val activity = open()
        idleUntil { find(activity.window.decorView, "The Last Lantern") != null }
        var row: View? = find(activity.window.decorView, "The Last Lantern")
        // The text view itself has no click listener, so the walk climbs to the first ancestor
        // that does: the row.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, next.component!!.className)
        // 105 is the id the shelf test follows to show the same title, so the row opens the reader
        // on that comic.
        assertEquals("105", next.getStringExtra("comic_id"))
    }

    @Test
    fun shelfBatchDeleteUnfollowsOnTheServer() {
        signIn("delete-test")
        // Comic 102 is followed before the screen opens, so it is on the shelf when the list
        // loads.
        runBlocking { RetrofitClient.apiService.follow("102").apiData() }
        val activity = open()
        val shelf = shows(activity, R.id.menu_nav_bookrack)
        shelf.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        val collect = { shelf.childFragmentManager.fragments.firstOrNull { it is W6.CollectFragment && it.view != null } }
        idleUntil { collect()?.let { texts(it.requireView()).contains("Dragon Courier") } == true }
        // Edit mode, then select all and the delete mark, remove every followed comic.
        shelf.requireView().findViewById<View>(R.id.action_text).performClick()
        collect()!!.requireView().findViewById<View>(R.id.select_all_button).performClick()
        collect()!!.requireView().findViewById<View>(R.id.v_mark_delete).performClick()
        // The first page of the server's followed list, 20 per page, shows whether the unfollow
        // reached the server.
        val left = { runBlocking { RetrofitClient.apiService.getMyComic(1, 20).apiData() }.list.orEmpty() }
        idleUntil { left().isEmpty() }
        assertEquals(emptyList<Any>(), left())
    }

    /**
     * A depth-first search of the decor for the first TodayUpdateDialog view; null when none is
     * attached.
     */
    private fun popup(view: View): TodayUpdateDialog? {
        if (view is TodayUpdateDialog) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) popup(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun todayUpdatePopupOpensAComicsChapterList() {
        signIn("today-test")
        // Clearing the flag lets the main screen offer today's updates on open.
        AppState.todayUpdateShown = false
        val activity = open()
        idleUntil { popup(activity.window.decorView)?.let { texts(it.binding.rvTodayUpdateComic).isNotEmpty() } == true }
        val dialog = popup(activity.window.decorView)!!
        val comic = dialog.comicList[0] as UpdateComic
        assertEquals(activity.getString(R.string.dont_show_again), dialog.binding.tvNoPrompt.text.toString())
        assertTrue(texts(dialog.binding.rvTodayUpdateComic).contains(comic.name))

        // The first row of the dialog's list is tapped; it should match comicList[0].
        dialog.binding.rvTodayUpdateComic.getChildAt(0).performClick()
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        // Each read removes one started intent, so the wait drains them until the chapter list
        // turns up, skipping any other page started first.
        idleUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == ChapterListActivity::class.java.name }
        assertEquals(ChapterListActivity::class.java.name, next!!.component!!.className)
        assertEquals(comic.id, next!!.getStringExtra("comicId"))
    }

    @Test
    fun tappingTheVipFloatOpensTheVipPage() {
        signIn("vip-float-test")
        val activity = open()
        // As updateFloatViews shows it to a reader without VIP when no coupon float is up.
        activity.vipFloatView.show(1)
        val open = activity.getString(R.string.vip_float_open)
        idleUntil { find(activity.window.decorView, open) != null }
        var float: View? = find(activity.window.decorView, open)
        while (float != null && !float.hasOnClickListeners()) float = float.parent as? View
        float!!.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertEquals("vipUpFloat", next.getStringExtra("from"))
    }

    @Test
    fun couponFloatOpensTheVipPageAndCloses() {
        signIn("coupon-float-test")
        val activity = open()
        // The launch's own answers come first: a coupon answer that arrives later restarts or hides the float.
        idleUntil(3) { false }
        // As the startup coroutine shows it once a coupon with time left arrives.
        activity.couponFloatView.startCountdown(60_000L)
        // FloatingX.get looks up the float registered under this tag, and show attaches it to the
        // activity.
        com.petterp.floatingx.FloatingX.get("CouponFloatView").show(activity)
        val title = activity.getString(R.string.coupon_float_title)
        idleUntil { find(activity.window.decorView, title) != null }
        // The VIP page must open with firstCouponWindow as its from extra.
        floatOpensTheVipPageAndCloses("CouponFloatView", "firstCouponWindow")
    }

    /** The second coupon float and the subscription float: app.holder.ViewStateHolder sets up both. */
    @Test
    fun secondCouponAndSubscriptionFloatsOpenTheVipPageAndClose() {
        signIn("more-floats-test")
        val activity = open()
        idleUntil(3) { false }
        activity.couponSecondFloatView.startCountdown(60_000L)
        // The second coupon float gets a one-minute countdown before it is shown, as the first one
        // does.
        com.petterp.floatingx.FloatingX.get("CouponSecondFloatView").show(activity)
        floatOpensTheVipPageAndCloses("CouponSecondFloatView", "secondCouponWindow")
        com.petterp.floatingx.FloatingX.get("SubscriptionFloatView").show(activity)
        floatOpensTheVipPageAndCloses("SubscriptionFloatView", "subFloatPage")
    }

    /** Taps the shown float [tag]'s content (the VIP page opens, from [from]), then its close icon. */
    private fun floatOpensTheVipPageAndCloses(tag: String, from: String) {
        val control = com.petterp.floatingx.FloatingX.get(tag)
        // Showing is polled because the float becomes visible after the call that shows it.
        idleUntil { control.isShowing() }
        val float = control.getManagerView()!!
        // ll_content is the float's body, which opens the VIP page with the given from extra;
        // iv_close then hides the float.
        float.findViewById<View>(R.id.ll_content).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertEquals(from, next.getStringExtra("from"))
        float.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(!control.isShowing())
    }

    @Test
    fun meTabRowsOpenTheirPages() {
        signIn("me-rows-test")
        val activity = open()
        val page = shows(activity, R.id.menu_nav_mine)
        val app = RuntimeEnvironment.getApplication()
        // Both the mine_more row and the settings row lead to SettingActivity, as the expected
        // list below shows.
        val titles = listOf(R.string.mine_gold, R.string.feedback, R.string.mine_more, R.string.settings).map { page.getString(it) }
        val opened = titles.map { title ->
            idleUntil { find(page.requireView(), title) != null }
            var row: View? = find(page.requireView(), title)
            // The climb stops at the row container with id layout, which holds the click handling,
            // rather than at any view with a listener.
            while (row != null && row.id != R.id.layout) row = row.parent as? View
            row!!.performClick()
            // The list ignores a second tap within half a second.
            Thread.sleep(600)
            // Only the latest started activity is read, one per tapped row.
            shadowOf(app).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(GoldActivity::class.java.name, FeedbackActivity::class.java.name, SettingActivity::class.java.name,
            SettingActivity::class.java.name), opened)
        // The header's settings gear opens the settings page too.
        page.requireView().findViewById<View>(R.id.login_setting).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Taps the clickable view that holds the text [label] on the screen. */
    private fun tap(activity: MainActivity, label: String) {
        idleUntil { find(activity.window.decorView, label) != null }
        var view: View? = find(activity.window.decorView, label)
        // When the label is missing, the assertion message lists every text on screen.
        assertTrue(texts(activity.window.decorView).toString(), view != null)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // Earlier started intents are drained, so the caller's next read is the one this tap
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        view!!.performClick()
    }

    @Test
    fun updatesTabHasItsTitleAndListsItsComics() {
        signIn("updates-test")
        // Home's fragment is the N6.TabsFragment; its second tab carries a custom view with the
        // tab's title.
        val tabs = open().fragments[R.id.menu_nav_home] as N6.TabsFragment
        val title = tabs.binding!!.tabLayout.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_title)
        assertEquals(title.context.getString(R.string.tab_updates), title.text.toString())
        // Moving the pager to index 1 builds the updates page, which pages[1] then holds.
        tabs.binding!!.viewPager.currentItem = 1
        val page = tabs.pages[1] as R6.UpdateFragment
        idleUntil { page.view != null && texts(page.binding!!.rv).contains("Moonlit Garden") }
        assertTrue(texts(page.requireView()).toString(), texts(page.binding!!.rv).contains("Moonlit Garden"))
        // The latest updates (week 8: every day's) lead the page, not its empty state.
        val first = (page.binding!!.rv.adapter as com.drake.brv.BindingAdapter).models!!.first()
        assertTrue(first.toString(), first is com.dratedor.oversea.comic.model.adapter.update.UpdateComicList)
    }

    @Test
    fun homeButtonsOpenWhatTheirLabelsSay() {
        signIn("buttons-test")
        // The server's config, as the launcher keeps it: its task-centre switch adds the last button.
        AppState.config = runBlocking { RetrofitClient.apiService.getConfig().apiData() }
        val activity = open()
        val app = RuntimeEnvironment.getApplication()
        // Each label is tapped in turn, and the activity it started is recorded; the fourth button
        // depends on the config loaded above.
        val opened = listOf(R.string.tt_ranking, R.string.completed_comic, R.string.ct_authors, R.string.task_center_menu).map { activity.getString(it) }.map { tap(activity, it); shadowOf(app).nextStartedActivity }
        assertEquals(listOf(RankingActivity::class.java, CatalogActivity::class.java, SearchActivity::class.java, TaskCenterActivity::class.java).map { it.name },
            opened.map { it.component!!.className })
        // The catalogue opens on its "Completed" update-status tag.
        assertEquals(2, opened[1].getIntExtra("progress", 0))

        // The latest-updates button opens no page; it moves the home pager to its updates tab,
        // index 1.
        tap(activity, activity.getString(R.string.latest_updates))
        val pager = (activity.fragments[R.id.menu_nav_home] as N6.TabsFragment).binding!!.viewPager
        idleUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun tappingASectionsHeaderOpensItsSeeMorePage() {
        signIn("see-more-test")
        val activity = open()
        // Tapping the section header opens its see-more page with the section's title and its id
        // 1.
        tap(activity, "Hot now")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SeeMoreActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("Hot now", "1"), listOf(next.getStringExtra("title"), next.getStringExtra("id")))
    }
}
