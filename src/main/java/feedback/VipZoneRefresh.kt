package feedback

import com.dratedor.oversea.comic.databinding.FragmentVipZoneBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The VIP zone's pull-to-refresh layout, under the name DispatchLambda kind 10 reads. */
val FragmentVipZoneBinding.refreshLayout: SmartRefreshLayout get() = srlVipZone

/** Ends the pull-to-refresh that loaded the list (the page has no load-more). */
fun SmartRefreshLayout.finishLoading() {
    finishRefresh()
}
