// Stand-in for the refresh layout's state enum (SmartRefreshLayout's RefreshState, named here as the
// project's code names it), for the PageRefreshLayout stand-in.
package refresh

enum class RefreshStatus { NONE, REFRESHING, LOADING }
