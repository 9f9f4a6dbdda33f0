package app.video

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.view.custom.SlideVideoView

/** One video page: its overlay (thumbnail, play button, spinner) and the frame the shared player is put in. */
class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The adapter position bound last; the fragment finds the selected page by it. */
    @JvmField var position = 0
    lateinit var videoView: SlideVideoView
    lateinit var videoContainer: FrameLayout

    val controlView: SlideVideoView get() = videoView
    val container: FrameLayout get() = videoContainer
}
