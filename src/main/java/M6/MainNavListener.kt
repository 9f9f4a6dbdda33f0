package M6

import android.content.Intent
import android.view.MenuItem
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import android.net.Uri
import com.facebook.applinks.DeferredLinkTask
import com.google.android.material.navigation.NavigationBarView

/**
 * The home screen's bottom navigation (a selected tab is switched to, a reselected one stays) and
 * the receiver of a deferred app link: a link naming a comic and a chapter opens the reader, as
 * DeepLinkActivity does for a link opened while the home screen runs.
 */
class MainNavListener(private val activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener,
    DeferredLinkTask.CompletionHandler {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.switchTab(item.itemId)
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {}

    /** A deferred app link's target (Facebook AppLinkData.targetUri), handed over off the main thread. */
    override fun onDeferredLink(uri: Uri?) {
        uri ?: return
        val comicId = uri.getQueryParameter("comicId")
        val chapterId = uri.getQueryParameter("chapterId")
        if (comicId.isNullOrEmpty() || chapterId.isNullOrEmpty()) return
        activity.runOnUiThread {
            val intent = Intent(activity, ReadActivity::class.java)
            intent.putExtra("comic_id", comicId)
            intent.putExtra("chapter_id", chapterId)
            intent.putExtra("enter_from", "deepLink")
            activity.startActivity(intent)
        }
    }
}
