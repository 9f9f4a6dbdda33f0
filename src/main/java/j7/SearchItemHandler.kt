/*
 * Routes the search screen's list events by kind. Setup kinds register a model type with the
 * adapter, attach a binder and route item clicks to a click kind: 1 to 0, 3 to 2, 5 to 4, and any
 * other kind to 6. Click kinds take the clicked model from the view holder and then either open
 * ReadActivity or put the word in the input and search. Keyword clicks follow the same order as
 * the editor listener: handleKeyword first, and only if it returns false is searchSource set and
 * viewModel.search called.
 */
package j7

import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.drake.brv.BindingAdapter as ItemSetup
import app.downgrade.Analytics
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchBinding
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.SearchHotWord
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.search.SearchActivity
import helper.ItemHelper
import java.lang.reflect.Modifier
import keyboard.hideKeyboard
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf
import com.drake.brv.utils.RecyclerUtils as ListViews

// Setup and click handlers for the search screen's lists; even kinds handle clicks, odd kinds set up an adapter.
class SearchItemHandler(
    private val activity: SearchActivity,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * For click kinds, fixed is the clicked view holder and extra is the item position as a
     * Number; for setup kinds, fixed is the adapter and extra is its RecyclerView.
     */
    override fun invoke(fixed: Any?, extra: Any?) {
        when (kind) {
            0 -> {
                // The Recommend ids are turned into strings for the Intent extras, and enter_from
                // marks the search page as the source.
                val item = ItemHelper.itemOf(extra as Number, fixed as ClickItemView, "\$this\$onClick") as Recommend
                val intent = Intent(activity, ReadActivity::class.java)
                intent.putExtra("comic_id", item.bookId.toString())
                intent.putExtra("chapter_id", item.chapterId.toString())
                intent.putExtra("enter_from", "searchPage")
                activity.startActivity(intent)
            }
            1 -> {
                val adapter = fixed as ItemSetup
                // The model type goes into interfacePool when ItemHelper reports it as an
                // interface model, otherwise into typePool.
                if (ItemHelper.isInterfaceModel(adapter, "\$this\$setup", extra as RecyclerView, "it", Recommend::class.java)) {
                    adapter.interfacePool[typeOf<Recommend>()] = TypePoolEntry(2, 0)
                } else {
                    adapter.typePool[typeOf<Recommend>()] = TypePoolEntry(2, 1)
                }
                adapter.onBind = Binders.recommendBinder
                // Clicks on this view id in a Recommend row go to a kind-0 handler for the same
                // activity.
                adapter.onClick(intArrayOf(2131231475), SearchItemHandler(activity, 0))
            }
            2 -> {
                val k = ItemHelper.itemOf(extra as Number, fixed as ClickItemView, "\$this\$onClick") as String
                val binding = activity.binding as SearchBinding
                binding.input.setText(k)
                // Puts the cursor after the inserted keyword, for example at index 5 for a
                // five-letter word.
                binding.input.setSelection(k.length)
                activity.hideKeyboard()
                // When handleKeyword returns false, searchSource is set before the search starts.
                if (!activity.handleKeyword(k)) {
                    activity.searchSource = "searchSuccess"
                    activity.viewModel.search(k)
                }
            }
            3 -> {
                val adapter = fixed as ItemSetup
                if (ItemHelper.isInterfaceModel(adapter, "\$this\$setup", extra as RecyclerView, "it", String::class.java)) {
                    adapter.interfacePool[typeOf<String>()] = TypePoolEntry(2, 2)
                } else {
                    adapter.typePool[typeOf<String>()] = TypePoolEntry(2, 3)
                }
                adapter.onBind = Binders.keywordBinder
                adapter.onClick(intArrayOf(2131231078), SearchItemHandler(activity, 2))
            }
            4 -> {
                val w = ItemHelper.itemOf(extra as Number, fixed as ClickItemView, "\$this\$onClick") as SearchHotWord
                // The click on the hot word is tracked before the input or history changes.
                Analytics.track("pageClick", mapOf("reSearchClick" to w.value))
                val binding = activity.binding as SearchBinding
                binding.input.setText(w.value)
                binding.input.setSelection(w.value.length)
                val list = activity.keywordList
                // A hot word already in the history is not added again, so this path adds no
                // duplicates.
                if (!list.contains(w.value)) {
                    // setItems gets a new list with the word appended, and only then is the
                    // activity's own list changed and saved.
                    ListViews.setItems(binding.rvSearchHistory, list + w.value)
                    list.add(w.value)
                    activity.viewModel.saveHistory(list)
                }
                activity.hideKeyboard()
                if (!activity.handleKeyword(w.value)) {
                    activity.searchSource = "searchSuccess"
                    activity.viewModel.search(w.value)
                }
            }
            5 -> {
                val adapter = fixed as ItemSetup
                if (ItemHelper.isInterfaceModel(adapter, "\$this\$setup", extra as RecyclerView, "it", SearchHotWord::class.java)) {
                    adapter.interfacePool[typeOf<SearchHotWord>()] = TypePoolEntry(2, 4)
                } else {
                    adapter.typePool[typeOf<SearchHotWord>()] = TypePoolEntry(2, 5)
                }
                adapter.onBind = Binders.hotWordBinder
                adapter.onClick(intArrayOf(2131231078), SearchItemHandler(activity, 4))
            }
            6 -> {
                val comic = ItemHelper.itemOf(extra as Number, fixed as ClickItemView, "\$this\$onClick") as Comic
                val intent = Intent(activity, ReadActivity::class.java)
                intent.putExtra("comic_id", comic.id)
                intent.putExtra("chapter_id", comic.firstChapterId)
                intent.putExtra("enter_from", "searchSuccess")
                // search_word carries searchSource, which the keyword paths set to searchSuccess
                // before they search.
                intent.putExtra("search_word", activity.searchSource)
                activity.startActivity(intent)
                Analytics.track("searchNullComicClick", mapOf("comic_ID" to comic.id))
            }
            else -> {
                // Any kind not matched above sets up the comic result list, registering both Comic
                // and String and binding through a kind-6 SearchActivityCallback.
                val adapter = fixed as ItemSetup
                if (ItemHelper.isInterfaceModel(adapter, "\$this\$setup", extra as RecyclerView, "it", Comic::class.java)) {
                    adapter.interfacePool[typeOf<Comic>()] = TypePoolEntry(2, 6)
                } else {
                    adapter.typePool[typeOf<Comic>()] = TypePoolEntry(2, 7)
                }
                // The String check reads String's own modifiers instead of asking ItemHelper;
                // String is a final class, not an interface, so the typePool branch runs.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<String>()] = TypePoolEntry(2, 8)
                } else {
                    adapter.typePool[typeOf<String>()] = TypePoolEntry(2, 9)
                }
                adapter.onBind = SearchActivityCallback(activity, 6)
                adapter.onClick(intArrayOf(2131231134), SearchItemHandler(activity, 6))
            }
        }
    }
}
