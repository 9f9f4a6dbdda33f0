package video

import xyz.doikki.videoplayer.player.BaseVideoView

/** Keeps the fragment's playState in step with the shared player, for pausing or releasing it when the tab is hidden. */
class PlayerStateListener(val fragment: VideoFragment) : BaseVideoView.OnStateChangeListener {
    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onPlayStateChanged(playState: Int) {
        fragment.playState = playState
    }
}
