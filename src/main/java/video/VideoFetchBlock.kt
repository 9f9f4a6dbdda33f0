package video

import com.dratedor.oversea.comic.ui.home.video.VideoViewModel

/**
 * Suspend block that fetches through the view model's repository and returns its result.
 */
fun videoFetchBlock(model: VideoViewModel): suspend () -> Any? = {
    model.repository.fetch()
}
