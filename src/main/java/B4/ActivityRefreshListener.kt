package B4

import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import state.AppState

/**
 * Pull-to-refresh of a screen, picked by kind; kind 6 is the gold page: its packages, the user's gold and the
 * first-charge offer are asked for again, and the refresh ends.
 */
class ActivityRefreshListener(val kind: Int, val activity: GoldActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.payViewModel.getCashierDesk()
        if (AppState.user != null) activity.userViewModel.getUserInfo()
        activity.payViewModel.getPayConfig()
        refreshLayout.finishRefresh()
    }
}
