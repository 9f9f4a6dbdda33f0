/*
 * Shows a paged video feed in which one shared VideoView is moved into whichever page is played.
 * setupViews builds the player and the pager. Each batch the view model emits is appended to
 * videoList, and position 0 is played once after the first batch. VideoPageChangeCallback then
 * posts PositionRunnable so that playVideoAt runs for each newly selected page. playState starts
 * at -2, and onHiddenChanged reads it to pause, release or rebuild the player. onDestroy cancels
 * preload tasks and deletes the cached video files.
 */
package video

import app.comic.task.LoginUtils
import app.video.VideoAdapter
import app.video.VideoViewHolder
import cache.Singleton
import state.AppState
import controller.VideoController
import app.binding.PagedListBinding
import preload.PreloadManager
import setup.ContentSetupBlock as BaseVideoFragment
import app.common.ThrottledClickListener
import com.dratedor.oversea.comic.model.Video
import com.dratedor.oversea.comic.ui.home.video.VideoViewModel
import xyz.doikki.videoplayer.player.VideoView
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

class VideoFragment : BaseVideoFragment<PagedListBinding>() {
    /**
     * A single player for all pages. It is set to null when the fragment is hidden in playState 1,
     * which makes the next show rebuild everything.
     */
    var videoView: VideoView? = null
    var videoController: VideoController? = null
    var recyclerView: RecyclerView? = null

    val viewModelDelegate = viewModels<VideoViewModel>()
    /**
     * Shared by reference with VideoAdapter, and playVideoAt indexes into it, so the two must
     * always hold the same items.
     */
    val videoList = ArrayList<Video>()
    override fun setupViews() {
        // This must be set before playVideoAt, which calls getProxyUrl on it for cached URLs.
        PreloadManager.proxyServer = Singleton.getVideoCache(requireActivity())
        initPlayer()
        initViewPager()

        binding.refreshLayout.onRefresh {
            viewModelDelegate.value.loadVideos()
        }

        binding.tvOpenVip.setOnClickListener(ThrottledClickListener(6, this))
    }

    /**
     * Limits the automatic play of position 0 to the first batch. onHiddenChanged sets it back to
     * true when it rebuilds the player.
     */
    var firstLoad = true

    override fun observeViewModel() {
        viewModelDelegate.value.videos.observe(this) {
            // Example: with 10 items held and a batch of 5 arriving, the adapter is told about 5
            // items inserted at index 10.
            val oldSize = videoList.size
            videoList.addAll(it as List<Video>)
            videoAdapter.notifyItemRangeInserted(oldSize, videoList.size - oldSize)
            binding.refreshLayout.tazusawaru()
            if (firstLoad) {
                // Posted so that the pager has laid out its pages first, because playVideoAt only
                // searches attached children and does nothing if none matches.
                binding.viewPager.post {
                    playVideoAt(0)
                }
                firstLoad = false
            }
        }

        // Logging in reloads the feed and hides the VIP banner; logging out shows the banner and
        // pauses playback.
        AppState.userInfo.observe(viewLifecycleOwner) { _ ->
            if (LoginUtils.isLoggedIn()) {
                viewModelDelegate.value.loadVideos()
                binding.vipBanner.visibility = View.GONE
            } else {
                binding.vipBanner.visibility = View.VISIBLE
                videoView?.pause()
            }

        }
    }

    /**
     * -2 means no state has been recorded yet. onHiddenChanged treats it as a reason to rebuild
     * when the fragment is shown again.
     */
    var playState = -2
    fun playVideoAt(position: Int) {
        // Only holders currently attached to the RecyclerView are checked, so a position whose
        // page is not laid out is silently skipped.
        val count = recyclerView?.childCount ?: 0
        for (i in 0 until count) {
            val childView = recyclerView?.getChildAt(i)
            if (childView != null) {
                // This relies on every page view carrying its VideoViewHolder as its tag.
                val videoHolder = childView.tag as VideoViewHolder
                if (videoHolder.position == position) {
                    val videoView = this.videoView ?: return
                    // The player is released and detached from its old page first, because Android
                    // refuses to add a view that still has a parent.
                    videoView.release()
                    val parent = videoView.parent
                    if (parent is FrameLayout) {
                        parent.removeView(videoView)
                    }
                    val videoBean = videoList[position]
                    var url: String = videoBean.url
                    // Cancel a running preload of this url before it is played
                    val task = PreloadManager.preloadTasks[url]
                    if (task != null && task.isRunning) {
                        task.canceled = true
                    }
                    // A cached URL is swapped for the proxy URL so that playback reads from the
                    // local cache.
                    if (PreloadManager.isCached(url)) {
                        url = PreloadManager.proxyServer.getProxyUrl(url)
                    }
                    videoView.setUrl(url)
                    videoController?.addControlComponent(
                        videoHolder.controlView, true
                    )
                    // Index 0 puts the video below the holder's other children, such as its
                    // control view.
                    videoHolder.container.addView(videoView, 0)
                    videoView.start()
                    // onPageSelected compares against this to skip replaying the same page, and
                    // preloading uses it as the reference point.
                    currentPosition = position
                    return
                }
            }
        }
    }


    lateinit var videoAdapter: VideoAdapter

    fun initViewPager() {
        videoAdapter = VideoAdapter(videoList)
        binding.viewPager.apply {
            // Keeps four pages on each side attached, which widens the set of holders that
            // playVideoAt can find.
            offscreenPageLimit = 4
            adapter = videoAdapter
            overScrollMode = View.OVER_SCROLL_NEVER

            registerOnPageChangeCallback(VideoPageChangeCallback(this@VideoFragment, this@apply))
            // The cast depends on the pager's first child being its internal RecyclerView.
            recyclerView = getChildAt(0) as RecyclerView
        }
    }

    /**
     * 初始化player
     */
    fun initPlayer() {
        videoView = VideoView(requireActivity()).apply {
            setLooping(true)
            setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        }
        videoController = VideoController(requireActivity(), null)

        videoView?.let {
            it.setVideoController(videoController)
            it.setPlayerBackgroundColor(Color.WHITE)
            it.addOnStateChangeListener(PlayerStateListener(this))
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        // When hidden, a playing video is only paused, but in state 1 the player is released and
        // dropped.
        if (hidden) {
            if (playState == VideoView.STATE_PLAYING) {
                videoView?.pause()
            } else if (playState == 1) {
                videoView?.release()
                videoView = null
            }
        } else {
            // When shown again, an existing player with a recorded state resumes, but only for a
            // logged-in user. Otherwise the player, the pager and the list are rebuilt and
            // reloaded.
            if (videoView != null && playState != -2) {
                if (LoginUtils.isLoggedIn()) {
                    videoView?.resume()
                }
            } else {
                firstLoad = true
                initPlayer()
                initViewPager()
                // Cleared once the old pages have left the pager, so the reload replaces the list.
                videoList.clear()
                viewModelDelegate.value.loadVideos()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // emptied.
        PreloadManager.preloadTasks.iterator().let {
            while (it.hasNext()) {
                val item = it.next()
                val task = item.value
                if (task.isRunning) {
                    task.canceled = true
                }
                it.remove()
            }
        }
        // Deletes plain files in the cache root, skips directories and stops at the first failed
        // delete.
        val videoFiles = Singleton.getVideoCache(requireActivity()).config.cacheRoot.listFiles()
        videoFiles?.let { files ->
            for (file in files) {
                if (!file.isDirectory && file.exists()) {
                    val result = file.delete()
                    if (!result) {
                        break
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only while visible and logged in, which matches the pause that the logged-out
        // observer applies.
        if (!isHidden) {
            if (LoginUtils.isLoggedIn()) {
                videoView?.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PagedListBinding {
        return PagedListBinding.inflate(inflater, container, false)
    }

    var currentPosition = 0
}
