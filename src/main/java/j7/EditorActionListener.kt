/*
 * Handles the keyboard's search action: a new keyword is added to the shown history and saved,
 * then the activity either handles the keyword itself or a search starts, and the keyboard is
 * hidden either way.
 */
package j7

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.SearchBinding
import com.dratedor.oversea.comic.ui.search.SearchActivity
import keyboard.hideKeyboard
import com.drake.brv.utils.RecyclerUtils as ListViews

class EditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        // Key-down events are ignored, so a hardware Enter acts once, on release or with no event.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) return false

        val keyword = v.text?.toString() ?: ""
        if (keyword.isEmpty()) return false

        if (!activity.keywordList.contains(keyword)) {
            val binding = activity.binding as SearchBinding
            // The adapter gets a new list (old entries plus the keyword) before the keyword is
            // added to the activity's own list.
            ListViews.setItems(binding.rvSearchHistory, activity.keywordList + keyword)
            val list = activity.keywordList
            list.add(keyword)
            activity.viewModel.saveHistory(list)
        }
        // The action counts as consumed only when handleKeyword accepts the keyword.
        return if (activity.handleKeyword(keyword)) {
            activity.hideKeyboard()
            true
        } else {
            activity.searchSource = "searchSuccess"
            activity.viewModel.search(keyword)
            activity.hideKeyboard()
            false
        }
    }
}
