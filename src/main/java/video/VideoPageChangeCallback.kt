/*
 * Links pager scrolling to playback and preloading. onPageScrolled records the scroll direction
 * relative to lastPage. onPageSelected posts a play request for the new page. Scroll-state changes
 * pause or resume preload tasks around the fragment's currentPosition.
 */
package video

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import preload.PreloadManager
import refresh.RefreshStatus

class VideoPageChangeCallback(val fragment: VideoFragment, val pager: ViewPager2) :
    ViewPager2.OnPageChangeCallback() {

    /**
     * Updated only when scrolling goes idle, so direction is measured from the last page that
     * settled.
     */
    var lastPage = 0
    var isReverseScroll = false

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        // State 0 is the idle state: preloads resume and load-more may start, while any other
        // state pauses preloading.
        if (state == 0) {
            // Example: with 10 videos, settling on item 8 starts loading more, but only if the
            // refresh layout is in NONE, so the load is not repeated.
            if (pager.currentItem == fragment.videoList.size -2 ) {
                fragment.binding.refreshLayout.apply {
                    if (this.state == RefreshStatus.NONE) {
                        meihaku(RefreshStatus.LOADING)
                        weldenor(this)
                    }
                }

            }

            lastPage = pager.currentItem
            val position = fragment.currentPosition
            val reverse = isReverseScroll
            Log.i("Permen_Comic", "resumePreload: $position isReverseScroll: $reverse")
            PreloadManager.isPreloadStarted = true
            // While idle, only tasks ahead in the scroll direction whose URL isCached does not
            // report are run.
            for (entry in PreloadManager.preloadTasks.entries) {
                val task = entry.value
                val executor = PreloadManager.mExecutorService
                // Example: with currentPosition 5 and a forward scroll, uncached tasks at 6 and
                // above run; in reverse, uncached tasks below 5 run.
                val shouldRun = if (reverse) {
                    task.position < position && !PreloadManager.isCached(task.rawUrl)
                } else {
                    task.position > position && !PreloadManager.isCached(task.rawUrl)
                }
                if (shouldRun) {
                    task.executeOn(executor)
                }
            }
        } else {
            val position = fragment.currentPosition
            val reverse = isReverseScroll
            Log.i("Permen_Comic", "pausePreload: $position isReverseScroll: $reverse")
            PreloadManager.isPreloadStarted = false
            for (entry in PreloadManager.preloadTasks.entries) {
                val task = entry.value
                // Example: with position 5 and a forward scroll, running tasks at 5 and below are
                // cancelled; in reverse, running tasks at 5 and above are cancelled.
                val shouldCancel = if (reverse) {
                    task.position >= position && task.isRunning
                } else {
                    task.position <= position && task.isRunning
                }
                if (shouldCancel) {
                    task.canceled = true
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // While the scroll is still over the settled page, the previous direction is kept.
        if (position == lastPage) {
            return
        }
        isReverseScroll = position < lastPage
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Posting defers the play call until after the pager's current layout pass.
        if (position == fragment.currentPosition) {
            return
        }
        val runnable = PositionRunnable(position, 0, fragment)
        pager.post(runnable)
    }
}
