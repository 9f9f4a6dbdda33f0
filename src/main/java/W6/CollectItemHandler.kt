/*
 * Handles one of five jobs, chosen by the kind fixed at construction: binding one comic row (0),
 * applying a first page of the collect list (1), appending a later page (2), filling the
 * recommendation list (3), or acting on a boolean for any other kind. Every branch reads or writes
 * state on the owning CollectFragment, such as its binding, collectItems, visible and
 * pendingRefresh. Kind 0 reads owner.visible to show or hide each row's check image, and the
 * boolean branch sets visible to false before reloading page one. Kind 1 replaces collectItems,
 * while kind 2 only adds to whatever is already there.
 */
package W6

import android.view.View
import B6.BaseEvent as Event
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import app.click.ClickDispatcher
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import app.common.ThrottledClickListener as CollectClickListener
import com.dratedor.oversea.comic.databinding.ItemComicWithCheckBinding
import state.AppState
import com.drake.brv.utils.RecyclerUtils as RecyclerHelper
import coil.Coil
import coil.request.ImageRequest
import org.greenrobot.eventbus.EventBus

class CollectItemHandler(
    val owner: CollectFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                // The payload must be a kazuya_2 holder whose item is a Comic; anything else
                // throws ClassCastException.
                val item = payload as kazuya_2
                val comic = item.kazuya() as Comic
                // The item binding is created once by reflection and cached on the holder
                val binding = (item.mochizou ?: (ItemComicWithCheckBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, item.itemView) as ItemComicWithCheckBinding).also {
                    item.mochizou = it
                }) as ItemComicWithCheckBinding
                binding.title.text = comic.title
                Coil.imageLoader(binding.ivCover.context).enqueue(
                    ImageRequest.Builder(binding.ivCover.context).apply {
                        data(comic.vThumb)
                        target(binding.ivCover)
                        placeholder(R.drawable.ic_placeholder)
                        error(R.drawable.ic_placeholder)
                        crossfade(true)
                    }.build()
                )
                // The badge shows only when isNew is exactly 1; any other value, including 0 or 2,
                // hides it.
                binding.badge.visibility =
                    if (comic.isNew == 1) View.VISIBLE else View.GONE
                // The check image is shown only while owner.visible is true.
                binding.coverImage.visibility =
                    if (owner.visible) View.VISIBLE else View.GONE
                // takeIf gives null when comic.checked is false, so the elvis falls back to
                // ic_uncheck.
                binding.coverImage.setImageResource(R.drawable.ic_checked.takeIf { comic.checked }
                    ?: R.drawable.ic_uncheck)
            }
            1 -> {
                // A null result is handled like an empty list, except that nothing is submitted to
                // the recycler.
                val data = payload as CatalogDetail?
                owner.binding.loading.finishRefresh()
                if (data != null) {
                    val binding = owner.binding
                    RecyclerHelper.submit(binding.collectRecyclerView, data.list)
                    if (!data.list.isNullOrEmpty()) {
                        owner.collectItems.clear()
                        owner.collectItems.addAll(data.list)
                        AppState.collectCount.update(data.list.size)
                        // This stored flag then decides the select-all icon below.
                        owner.pendingRefresh = owner.collectAdapter.shiori()
                        // The select-all and delete listeners are attached only when the page has
                        // rows.
                        binding.selectAllButton.setOnClickListener(ClickDispatcher(8, owner))
                        binding.vMarkDelete.setOnClickListener(CollectClickListener(5, owner))
                        binding.selectAllIcon.setImageResource(R.drawable.ic_checked.takeIf { owner.pendingRefresh }
                            ?: R.drawable.ic_uncheck)
                        binding.emptyView.visibility = View.GONE
                        // Returning here skips the empty-state lines below.
                        return
                    }
                    // Reached when the list is null or empty: the count drops to 0 and the empty
                    // view shows.
                    AppState.collectCount.update(0)
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    AppState.collectCount.update(0)
                    owner.binding.emptyView.visibility = View.VISIBLE
                }
            }
            2 -> {
                val data = payload as CatalogDetail?
                owner.binding.loading.finishLoadMore()
                if (data != null && !data.list.isNullOrEmpty()) {
                    // The same rows are added to collectItems and the recycler, in the same order,
                    // which keeps them aligned.
                    owner.collectItems.addAll(data.list)
                    RecyclerHelper.append(owner.binding.collectRecyclerView, data.list)
                }
            }
            3 -> {
                // A null list leaves the recommendations untouched.
                val rows = payload as List<*>?
                if (rows != null) {
                    RecyclerHelper.submit(owner.binding.collectRecommendRecyclerView, rows)
                }
            }
            else -> {
                // The payload must be a non-null Boolean, or the cast throws; false does nothing.
                val refresh = payload as Boolean
                if (refresh) {
                    // Posts a BaseEvent with code 1027 and true to the default EventBus before the
                    // view changes.
                    EventBus.getDefault().post(Event(1027, true))
                    owner.binding.editBar.visibility = View.GONE
                    // Fails if the adapter has not been set up yet
                    owner.collectAdapter
                    owner.visible = false
                    CollectViewModel.refreshFirstPage(owner.viewModel)
                }
            }
        }
    }
}
