/*
 * Adapts a list of videos to RecyclerView rows and links each row to the shared task map held by
 * PreloadManager. Binding an item whose url is not yet preloaded registers a PreloadTask under
 * that url, starting it on the manager's executor only once preloading has begun. Detaching a row
 * finds the task by the same url and removes it, flagging it canceled first if it has already
 * executed.
 */
package app.video

import preload.PreloadManager
import preload.PreloadTask

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Video
import com.dratedor.oversea.comic.view.custom.SlideVideoView

import java.util.ArrayList

class VideoAdapter(videos: ArrayList<Video>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val videos: List<Video> = videos

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VideoViewHolder
        val video = videos[position]
        val rawUrl = video.url
        // Queue a preload task for this item unless its url is already preloaded
        if (!PreloadManager.isPreloaded(rawUrl)) {
            val task = PreloadTask()
            task.mRawUrl = rawUrl
            task.mPosition = position
            task.mCacheServer = PreloadManager.mHttpProxyCacheServer
            Log.i("Permen_Comic", "addPreloadTask: $position")
            // The map is keyed by raw url, so binding another position with the same url replaces
            // the earlier task.
            PreloadManager.mPreloadTasks[rawUrl] = task
            if (PreloadManager.mIsStartPreload) {
                task.executeOn(PreloadManager.mExecutorService)
            }
        }
        // Detaching reads this position back to find the url, so it must match the item bound
        // here.
        vh.position = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(2131427528, parent, false)
        val vh = VideoViewHolder(view)
        val ivThumb = view.findViewById<ImageView>(R.id.iv_thumb)
        vh.videoView = view.findViewById<SlideVideoView>(R.id.video_view)
        vh.videoContainer = view.findViewById<FrameLayout>(R.id.video_container)
        view.tag = vh
        return vh
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val vh = holder as VideoViewHolder
        super.onViewDetachedFromWindow(vh)
        val position = vh.position
        val video = videos[position]
        val rawUrl = video.url
        // Cancel a running preload task of the detached item and drop it
        val task = PreloadManager.mPreloadTasks[rawUrl]
        if (task != null) {
            // A task that has not executed yet is only removed from the map, without setting the
            // cancel flag.
            if (task.mIsExecuted) {
                task.mIsCanceled = true
            }
            PreloadManager.mPreloadTasks.remove(rawUrl)
        }
    }
}
