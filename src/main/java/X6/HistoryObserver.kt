/*
 * Acts as four observers in one class, with kind choosing which: 0 takes the loaded history list,
 * 1 takes a Boolean status, 2 takes the recommendation list, and any other kind binds one history
 * row from a view holder. The branches read and write state on the shared HistoryFragment, namely
 * historyAdapter, hasMore and showLoading. Kind 0 wires the edit and delete buttons to
 * HistoryClickListener kinds 0 and 1. Kind 1 starts a new history load once a true status arrives.
 */
package X6

import android.view.View
import state.AppState
import B6.BaseEvent as MessageEvent
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import app.binding.ComicItemBinding
import app.binding.RefreshGridBinding as FragmentHistoryBinding
import res.ResUtils
import coil.Coil
import coil.request.ImageRequest
import org.greenrobot.eventbus.EventBus

class HistoryObserver(
    private val fragment: HistoryFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null list takes the same path as an empty one in the isNullOrEmpty check
                // below.
                val list = data as List<ComicEntity>?
                val recyclerView = fragment.requireBinding().historyRecyclerView
                com.drake.brv.utils.RecyclerUtils.d(recyclerView, list)
                if (!list.isNullOrEmpty()) {
                    val binding = fragment.binding!! as FragmentHistoryBinding
                    // The adapter reference and hasMore are read again on every non-empty load, so
                    // the adapter's own value replaces any earlier toggle made with the edit
                    // button.
                    fragment.historyAdapter = com.drake.brv.utils.RecyclerUtils.bindingAdapter(binding.historyRecyclerView)
                    fragment.hasMore = fragment.historyAdapter.shiori()
                    // Listeners are attached again on each load, and each new listener replaces
                    // the one set before on its button.
                    binding.editButton.setOnClickListener(HistoryClickListener(fragment, 0))
                    binding.deleteButton.setOnClickListener(HistoryClickListener(fragment, 1))
                    // The header icon is one of two drawables picked by hasMore, the same pair
                    // each row uses for its checked state.
                    binding.selectIcon.setImageResource(
                        if (fragment.hasMore) 2131558450 else 2131558453
                    )
                    // The shared count follows the list size, so three rows publish 3; a null or
                    // empty list publishes 0 in the else branch.
                    AppState.historyCount.update(list.size)
                    fragment.requireBinding().emptyView.visibility = View.GONE
                } else {
                    AppState.historyCount.update(0)
                    fragment.requireBinding().emptyView.visibility = View.VISIBLE
                }
            }

            1 -> {
                // The cast is non-null, so a null status throws; false leaves the page as it is.
                val result = data as Boolean
                if (result) {
                    EventBus.getDefault().post(MessageEvent(1025, true))
                    fragment.requireBinding().loadingView.visibility = View.GONE
                    // fails if the history adapter has not been set up yet
                    fragment.historyAdapter
                    // Clearing showLoading hides the select icon on every row bound after this,
                    // because the row branch reads the flag.
                    fragment.showLoading = false
                    val model = fragment.viewModel
                    // Without a signed-in user, the history loads under the device id.
                    val userId = AppState.user?.id ?: AppState.deviceId
                    model.loadHistory(userId)
                }
            }

            2 -> {
                val list = data as List<Comic>?
                val recyclerView = fragment.requireBinding().historyRecommendRecyclerView
                com.drake.brv.utils.RecyclerUtils.d(recyclerView, list)
            }

            else -> {
                // Row binding: the holder's item must be a ComicEntity or the cast throws.
                val holder = data as com.drake.brv.BindingAdapter.BindingViewHolder
                val item = holder.kazuya() as ComicEntity
                val cached = holder.mochizou
                val binding: ComicItemBinding
                if (cached == null) {
                    // the item binding is created once through its static bind method and kept on the holder
                    binding = ComicItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ComicItemBinding
                    holder.mochizou = binding
                } else {
                    binding = cached as ComicItemBinding
                }
                binding.title.text = item.comicName
                val ivCover = binding.ivCover
                val imageLoader = Coil.imageLoader(ivCover.context)
                val request = ImageRequest.Builder(ivCover.context)
                request.data(item.comicCover)
                request.target(ivCover)
                // The same drawable serves as placeholder and error image, so a failed cover load
                // looks the same as one still in progress.
                request.placeholder(2131558518)
                request.error(2131558518)
                request.crossfade(true)
                imageLoader.enqueue(request.build())
                // The chapter line joins a localized prefix in one colour with the chapter name in
                // another.
                val prefix = ResUtils.getString(2131755171)
                binding.chapterText.text = prefix.setSpan(ForegroundColorSpan(Color.parseColor("#8B8E8F"))).addSpan(
                    item.chapterName.toString(),
                    ForegroundColorSpan(Color.parseColor("#4EA3FC"))
                )
                // Each row's select icon shows only while showLoading is set, and its image
                // follows the item's checked flag.
                val visibility = if (fragment.showLoading) View.VISIBLE else View.GONE
                binding.selectIcon.visibility = visibility
                binding.selectIcon.setImageResource(
                    if (item.checked) 2131558450 else 2131558453
                )
            }
        }
    }
}
