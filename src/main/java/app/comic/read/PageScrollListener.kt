/*
 * Hides the reader's bars on every scroll state change, including the change to idle. Only when
 * scrolling has settled does it ask the activity to load content at the first visible item
 * position.
 */
package app.comic.read

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.databinding.ActivityReadBinding
import com.dratedor.oversea.comic.ui.read.ReadActivity

class PageScrollListener(
    val controlsController: ReadControlsController,
    val activity: ReadActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        controlsController.hideBars()
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // The casts require readView to use a LinearLayoutManager. The position is
        // RecyclerView.NO_POSITION (-1) when no item is visible.
        activity.loadContent(((activity.binding as ActivityReadBinding).readView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }
}
