package listeners

import R6.UpdateFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pull-to-refresh of a page. kind 9: the home page loads again; kind 11: the update page loads its data again. */
class RefreshListener(val kind: Int, val owner: Any) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            9 -> (owner as O6.HomeFragment).getPopularViewModel().loadFinished()
            11 -> (owner as UpdateFragment).loadData()
        }
    }
}
