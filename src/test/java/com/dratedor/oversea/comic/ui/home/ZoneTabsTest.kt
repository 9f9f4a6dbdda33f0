package com.dratedor.oversea.comic.ui.home

import android.content.Intent
import android.view.View
import c7.VipZoneFragment
import com.drake.brv.utils.models
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.texts
import video.VideoFragment
import preload.PreloadManager
import org.robolectric.shadows.ShadowMediaPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/** The home screen's VIP-zone and video tabs, chosen in the bottom bar of MainActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ZoneTabsTest {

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

    private val app = RuntimeEnvironment.getApplication()

    private var opened: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Closes the screen, so that its tabs stop following the reader's info in the next test. */
    @org.junit.After
    fun closeScreen() {
        opened?.pause()?.stop()?.destroy()
    }

    /**
     * Signs [name] in with the package [product] paid, as only a test may. The today-update dialog
     * (not these tabs' job) counts as already shown in this launch.
     */
    private fun signInPaid(name: String, product: String) {
        val api = RetrofitClient.apiService
        runBlocking {
            AppState.user = null
            AppState.user = api.googleLogin(name).apiData()
            server.markPaid(api.order(product, "LivPay", 1).apiData().orderId)
            AppState.user = api.refreshUser().apiData()
        }
        AppState.todayUpdateShown = true
        AppState.userInfo.update(AppState.user)
    }

    /** Opens the home screen and taps the bottom-bar item [tab]. */
    private fun openTab(tab: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened = it }.get()
        idleUntil(2) { false }
        activity.binding.navView.selectedItemId = tab
        idleUntil(2) { false }
        while (shadowOf(app).nextStartedActivity != null) continue
        return activity
    }

    @Test
    fun vipZoneTabListsTheVipComicsForAVipReaderAndOneOpensItsChapterList() {
        // The VIP zone is for VIP levels 2 to 10: the SVIP package.
        signInPaid("zone-vip", "s12")
        val activity = openTab(R.id.menu_nav_vip_zone)
        val list = (activity.fragments[R.id.menu_nav_vip_zone] as VipZoneFragment).binding.rvVipZone
        idleUntil { texts(list).contains("Moonlit Garden") }
        // The server's VIP recommend page, its sections one after another: the hottest first.
        assertEquals(listOf("Moonlit Garden", "Dragon Courier"), list.models!!.take(2).map { (it as Recommend).title })

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Moonlit Garden") }
        row.findViewById<View>(R.id.root_view).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ChapterListActivity::class.java.name, next?.component?.className)
        assertEquals(listOf("101", "vipAreaPage"), listOf(next.getStringExtra("comicId"), next.getStringExtra("enter_from")))
    }

    @Test
    fun videoTabAsksAReaderWhoIsNotSignedInForVipAndItsButtonOpensTheVipPage() {
        AppState.user = null
        AppState.userInfo.update(null)
        val activity = openTab(R.id.menu_nav_video_zone)
        val tab = activity.fragments[R.id.menu_nav_video_zone] as VideoFragment
        assertEquals(View.VISIBLE, tab.binding.vipBanner.visibility)
        assertTrue(tab.isVisible)

        tab.binding.tvOpenVip.performClick()
        val next: Intent? = shadowOf(app).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next?.component?.className)
        assertEquals("video", next!!.getStringExtra("from"))
    }

    @Test
    fun videoTabListsTheVideosForAVipReaderAndPlaysTheFirstThroughTheCache() {
        // The host's media player takes any source (Robolectric's player has no decoder).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A VIP plan (level 2).
        signInPaid("video-vip", "v1")
        val tab = openTab(R.id.menu_nav_video_zone).fragments[R.id.menu_nav_video_zone] as VideoFragment
        idleUntil { tab.videoList.size >= 3 }
        val urls = tab.videoList.map { it.url }.distinct()
        assertEquals(urls.toString(), 3, urls.size)
        assertTrue(urls.all { it.startsWith(System.getProperty("comic.api.baseUrl")!!) && it.endsWith(".mp4") })

        // Once the first video is in the cache, coming back to it plays the cached file.
        idleUntil { PreloadManager.isCached(urls[0]) }
        tab.binding.viewPager.currentItem = 1
        idleUntil(2) { false }
        tab.binding.viewPager.currentItem = 0
        val url = BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }
        idleUntil { url.get(tab.videoView) == PreloadManager.proxyServer.getProxyUrl(urls[0]) && tab.videoView!!.currentPlayState == VideoView.STATE_PLAYING }
        assertTrue(PreloadManager.proxyServer.getProxyUrl(urls[0]).startsWith("file:"))
        assertEquals(PreloadManager.proxyServer.getProxyUrl(urls[0]), url.get(tab.videoView))
        assertEquals(VideoView.STATE_PLAYING, tab.videoView!!.currentPlayState)
    }

    @Test
    fun videoTabLeftWhileItsFirstVideoLoadsListsEachVideoOnceWhenShownAgain() {
        // Each video takes a minute to get ready, so the first is still loading when the tab is left.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 60_000) }
        signInPaid("video-again", "v1")
        val activity = openTab(R.id.menu_nav_video_zone)
        val tab = activity.fragments[R.id.menu_nav_video_zone] as VideoFragment
        idleUntil { tab.videoList.size >= 3 && tab.playState == VideoView.STATE_PREPARING }
        activity.binding.navView.selectedItemId = R.id.menu_nav_home
        idleUntil(2) { false }

        activity.binding.navView.selectedItemId = R.id.menu_nav_video_zone
        idleUntil(3) { false }
        assertEquals(3, tab.videoList.size)
    }
}
