// Not a stand-in: the states and spinner styles of the served SmartRefreshLayout
// (io.github.scwang90:refresh-layout-kernel) under the build-time names app/holder/ViewStateHolder
// reads them by.
package states

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

object RefreshPhase {
    @JvmField val NONE = RefreshState.None
    @JvmField val PULL_DOWN_TO_REFRESH = RefreshState.PullDownToRefresh
    @JvmField val PULL_UP_TO_LOAD = RefreshState.PullUpToLoad
    @JvmField val PULL_DOWN_CANCELED = RefreshState.PullDownCanceled
    @JvmField val PULL_UP_CANCELED = RefreshState.PullUpCanceled
    @JvmField val RELEASE_TO_REFRESH = RefreshState.ReleaseToRefresh
    @JvmField val RELEASE_TO_LOAD = RefreshState.ReleaseToLoad
    @JvmField val RELEASE_TO_TWO_LEVEL = RefreshState.ReleaseToTwoLevel
    @JvmField val REFRESH_RELEASED = RefreshState.RefreshReleased
    @JvmField val LOAD_RELEASED = RefreshState.LoadReleased
    @JvmField val REFRESH_FINISHED = RefreshState.RefreshFinish
    @JvmField val LOAD_FINISHED = RefreshState.LoadFinish
}

object SpinnerMode {
    @JvmField val TRANSLATE = SpinnerStyle.Translate
    @JvmField val FIXED_BEHIND = SpinnerStyle.FixedBehind
}
