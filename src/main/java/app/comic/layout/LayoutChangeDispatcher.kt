/*
 * Routes layout changes to one of several behaviors chosen by a type code, casting the stored
 * target to the type that branch expects. One branch keeps a badge's bounds on its anchor view,
 * one resizes and offsets a search view's suggestion dropdown, and the default branch fills a
 * progress bar with sample nodes in edit mode once.
 */
package app.comic.layout

import android.graphics.Rect
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomappbar.BottomAppBar
import com.dratedor.oversea.comic.view.custom.NodeProgressBar
import com.google.android.material.navigation.NavigationBarItemView as BadgeAttachment
import androidx.appcompat.widget.ViewUtils as LayoutDirectionUtils

class LayoutChangeDispatcher(type: Int, target: Any) : View.OnLayoutChangeListener {


    val target: Any = target
    val type: Int = type

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (type) {
            0 -> {
                // 该分支恒抛出 NullPointerException
                (target as BottomAppBar.Behavior).javaClass
                throw NullPointerException()
            }
            1 -> {
                val holder = target as BadgeAttachment
                // A hidden anchor is skipped, so the badge keeps its last bounds until the anchor
                // is visible again.
                if (holder.anchorView.visibility == View.VISIBLE) {
                    val badge = holder.badgeDrawable
                    if (badge != null) {
                        val rect = Rect()
                        val anchorView = holder.anchorView
                        anchorView.getDrawingRect(rect)
                        badge.setBounds(rect)
                        badge.updateAnchor(anchorView, null)
                    }
                }
            }
            2 -> {
                val searchView = target as SearchView
                val dropDownAnchor = searchView.d
                // A width of 1 or less is skipped, leaving the dropdown's size and offset
                // unchanged until the anchor has a real width.
                if (dropDownAnchor.width > 1) {
                    val resources = searchView.context.resources
                    val paddingLeft = searchView.annzuno.paddingLeft
                    val dropDownPaddings = Rect()
                    val rtl = LayoutDirectionUtils.isLayoutRtl(searchView)
                    val searchIconWidth = if (searchView.s) {
                        val value = resources.getDimensionPixelSize(2131099689)
                        value + resources.getDimensionPixelSize(2131099690)
                    } else 0
                    val queryTextView: AutoCompleteTextView = searchView.chuugoku
                    queryTextView.dropDownBackground.getPadding(dropDownPaddings)
                    queryTextView.dropDownHorizontalOffset = if (rtl) {
                        -dropDownPaddings.left
                    } else {
                        // In left-to-right layout, with paddingLeft 16, a left dropdown padding of
                        // 10 and no icon width, the offset is 16 - 10 = 6.
                        paddingLeft - (dropDownPaddings.left + searchIconWidth)
                    }
                    // With anchor width 300, paddings 10 and 10, icon width 0 and paddingLeft 16,
                    // the width is 300 + 20 + 0 - 16 = 304.
                    queryTextView.dropDownWidth = dropDownAnchor.width + dropDownPaddings.left + dropDownPaddings.right + searchIconWidth - paddingLeft
                }
            }
            else -> {
                // The listener removes itself first, so this branch runs only on the first layout
                // pass; v must be non-null or this throws.
                v!!.removeOnLayoutChangeListener(this)
                val progressBar = target as NodeProgressBar
                if (progressBar.isInEditMode) {
                    progressBar.setNodes(arrayOf(NodeProgressBar.Node("节点1"), NodeProgressBar.Node("节点2"), NodeProgressBar.Node("节点3")))
                    progressBar.setProgress(2f)
                }
            }
        }
    }
}
