// Stand-in for the refresh layout's state enum (SmartRefreshLayout's RefreshState, named here as the
// project's code names it), for the PageRefreshLayout stand-in.
package refresh

enum class RefreshStatus { NONE, REFRESHING, LOADING }

/**
 * The same states under the names tasks/DispatchRunnable kind 22 reads: that branch starts a refresh
 * on a layout that runs none, so ACTIVE is the state it starts from (NONE) and IDLE the one it sets.
 */
object RefreshPhase {
    @JvmField val ACTIVE = RefreshStatus.NONE
    @JvmField val IDLE = RefreshStatus.REFRESHING
}
