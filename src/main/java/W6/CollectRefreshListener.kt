package W6

import B6.ApiViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CollectRefreshListener(
    val owner: CollectFragment
) : s6.tanaka_2, s6.mochizou_2 {

    /**
     * Load-more passes four paging callbacks, all bound to the same view model, to
     * ApiViewModel.request.
     */
    override fun midori(refreshLayout: RefreshLayout) {
        val vm = owner.viewModel
        ApiViewModel.request(
            model = vm,
            block = LoadMoreBlock(vm, null),
            smallError = LoadMoreError(vm, null),
            success = LoadMoreSuccess(vm, null),
            finish = LoadMoreFinish(vm, null)
        )
    }

    /**
     * Pull-to-refresh reloads the whole list instead of paging.
     */
    override fun weldenor(refreshLayout: SmartRefreshLayout) {
        CollectViewModel.refreshFirstPage(owner.viewModel)
    }
}
