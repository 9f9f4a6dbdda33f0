/*
 * Connects a refresh layout's pull-to-refresh and load-more gestures to the owning fragment's
 * CollectViewModel.
 */
package W6

import B6.ApiViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CollectRefreshListener(
    val owner: CollectFragment
) : OnLoadMoreListener, OnRefreshListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val vm = owner.viewModel
        // All four request callbacks are built from the same view model, each with a null second
        // argument.
        ApiViewModel.launchRequest(
            viewModel = vm,
            block = LoadMoreBlock(vm, null),
            onFailure = LoadMoreError(vm, null),
            success = LoadMoreSuccess(vm, null),
            onFinish = LoadMoreFinish(vm, null)
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Uses the same page-one reload as CollectItemHandler's boolean branch.
        CollectViewModel.refreshFirstPage(owner.viewModel)
    }
}
