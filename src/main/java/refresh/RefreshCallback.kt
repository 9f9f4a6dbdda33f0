package refresh

import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh of a screen; kind names the screen. Kind 23: the ranking page loads its list
 * again.
 */
class RefreshCallback(val kind: Int, val target: Any) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            23 -> (target as RankingActivity).initData()
        }
    }
}
