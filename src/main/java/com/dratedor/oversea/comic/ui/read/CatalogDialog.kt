/*
 * Shows a comic's chapter catalog in a drawer popup. The reader sets title, chapters, reversed and
 * checkedPosition before lemon runs. lemon looks up the popup's views, fills the title, button and
 * chapter count, loads the chapters into the list and checks checkedPosition. tsugeru runs after
 * the popup's own handling and applies chapters, the checked row and the scroll-top visibility
 * again, so changes made since lemon take effect. setCheck moves the checked row, and
 * chooseChapter passes currentChapter and currentIndex to onClickListener.
 */
package com.dratedor.oversea.comic.ui.read

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import callback.Action
import com.drake.brv.BindingAdapter as CatalogAdapter
import app.click.ClickDispatcher
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.lxj.xpopup.core.DrawerPopupView
import com.dratedor.oversea.comic.model.Chapter
import app.common.ThrottledClickListener as ClickHelper
import app.common.DataStoreSetup as StringResources
import com.dratedor.oversea.comic.databinding.DialogCatalogBinding
import app.comic.read.CatalogDialogSetup as CatalogSetup
import com.drake.brv.utils.RecyclerUtils as RecyclerHelper
import androidx.viewbinding.ViewBindings as ViewBindingHelper

class CatalogDialog(context: Context) : DrawerPopupView(context) {

    /**
     * Null until lemon succeeds; every later use goes through ?., so calls made before then do
     * nothing to the views.
     */
    var binding: DialogCatalogBinding? = null
    /**
     * Read only in lemon, so a change made after the popup is built does not reach tvTitle.
     */
    var title: String? = null
    var chapters: List<Chapter>? = null
    /**
     * Chooses one of two button texts and one of two button colours in lemon.
     */
    var reversed: Boolean = false
    var showScrollTop: Boolean = false
    /**
     * Row checked in the adapter by lemon, tsugeru and setCheck; 0 checks the first chapter.
     */
    var checkedPosition: Int = DEFAULT_INDEX
    var currentChapter: Chapter? = null
    var currentIndex: Int = DEFAULT_INDEX
    var catalogAdapter: CatalogAdapter? = null
    var helper: Action? = null

    override fun lemon() {
        val implView = popupImplView
        // Binds every required view of the popup; the first one missing is reported by name.
        var missingId = 2131231072
        if (ViewBindingHelper.findChildViewById<Guideline>(implView, 2131231072) != null) {
            missingId = 2131231073
            if (ViewBindingHelper.findChildViewById<View>(implView, 2131231073) != null) {
                missingId = 2131231159
                if (ViewBindingHelper.findChildViewById<ImageView>(implView, 2131231159) != null) {
                    missingId = 2131231206
                    val ivScrollTop = ViewBindingHelper.findChildViewById<ImageView>(implView, 2131231206)
                    if (ivScrollTop != null) {
                        missingId = 2131231434
                        val rvComicCatalog = ViewBindingHelper.findChildViewById<RecyclerView>(implView, 2131231434)
                        if (rvComicCatalog != null) {
                            missingId = 2131231655
                            val tvChapterCount = ViewBindingHelper.findChildViewById<TextView>(implView, 2131231655)
                            if (tvChapterCount != null) {
                                missingId = 2131231656
                                if (ViewBindingHelper.findChildViewById<TextView>(implView, 2131231656) != null) {
                                    missingId = 2131231657
                                    val tvTitle = ViewBindingHelper.findChildViewById<TextView>(implView, 2131231657)
                                    if (tvTitle != null) {
                                        missingId = 2131231658
                                        val btnConfirm = ViewBindingHelper.findChildViewById<ShapeTextView>(implView, 2131231658)
                                        if (btnConfirm != null) {
                                            missingId = 2131231848
                                            val viewClose = ViewBindingHelper.findChildViewById<ShapeView>(implView, 2131231848)
                                            if (viewClose != null) {
                                                missingId = 2131231850
                                                if (ViewBindingHelper.findChildViewById<View>(implView, 2131231850) != null) {
                                                    // Seven views and the constant 2 go into the
                                                    // binding; the guideline, the other plain views and
                                                    // the unnamed image and text views are only checked
                                                    // for presence.
                                                    binding = DialogCatalogBinding(
                                                        implView as ConstraintLayout,
                                                        ivScrollTop,
                                                        rvComicCatalog,
                                                        tvChapterCount,
                                                        tvTitle,
                                                        btnConfirm,
                                                        viewClose,
                                                        2
                                                    )
                                                    tvTitle.text = title.toString()
                                                    binding?.btnConfirm?.text = StringResources.getStringOrEmpty(
                                                        if (reversed) 2131755168
                                                        else 2131755286
                                                    )
                                                    // Color.parseColor throws IllegalArgumentException
                                                    // on a malformed string; both literals are in
                                                    // #RRGGBB form.
                                                    binding?.btnConfirm?.shapeDrawableBuilder
                                                        ?.setSolidColor(Color.parseColor(if (reversed) "#FC624E" else "#4EA3FC"))
                                                        ?.intoBackground()
                                                    // The count is passed as a string, for example "12"
                                                    // for twelve chapters, so the template's placeholder
                                                    // must accept a string.
                                                    binding?.tvChapterCount?.text =
                                                        String.format(StringResources.getStringOrEmpty(2131755282), chapters?.size.toString())
                                                    // adapter is null only when binding or the recycler
                                                    // view is null.
                                                    val adapter = binding?.rvComicCatalog?.let {
                                                        RecyclerHelper.setup(it, CatalogSetup(this, 1))
                                                    }
                                                    adapter?.setModels(chapters)
                                                    // Mark the current chapter as checked
                                                    if (!chapters.isNullOrEmpty()) {
                                                        binding?.rvComicCatalog?.let {
                                                            // Unlike in tsugeru and setCheck, this call is not
                                                            // wrapped in try/catch, so an exception from
                                                            // setChecked ends lemon before the listeners below
                                                            // are set.
                                                            RecyclerHelper.getBindingAdapter(it).setChecked(checkedPosition, true)
                                                        }
                                                    }
                                                    binding?.viewClose?.setOnClickListener(ClickDispatcher(11, this))
                                                    binding?.ivScrollTop?.setOnClickListener(ClickHelper(7, this))
                                                    // Returning here skips the missing-view exception
                                                    // below.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = implView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Scans the chapters in order and returns the first match. With ids "a", "b" and "c", "b"
     * gives 1, while "z" gives 0, the same as a match on the first chapter. A null list also gives
     * 0.
     */
    fun indexOfChapter(chapterId: String?): Int {
        chapters?.let {
            for ((index, chapter) in it.withIndex()) {
                if (chapter.chapter_id == chapterId) return index
            }
        }
        return DEFAULT_INDEX
    }

    companion object {
        /**
         * Serves both as the start value of the checked and current index and as indexOfChapter's
         * not-found result.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun tsugeru() {
        super.tsugeru()
        binding?.rvComicCatalog?.let { RecyclerHelper.setModels(it, chapters) }
        // An exception from setChecked is printed and ignored, so the visibility below is still
        // applied.
        try {
            binding?.rvComicCatalog?.let {
                RecyclerHelper.getBindingAdapter(it).setChecked(checkedPosition, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // GONE also removes the button from the layout, not only from view.
        binding?.ivScrollTop?.visibility = if (showScrollTop) View.VISIBLE else View.GONE
    }

    /**
     * The layout whose views lemon looks up in popupImplView.
     */
    override fun getImplLayoutId() = 2131427436

    fun setCheck(position: Int) {
        // Stored before the adapter call, so the position is kept even if that call fails, and
        // tsugeru applies it again.
        checkedPosition = position
        try {
            binding?.rvComicCatalog?.let {
                RecyclerHelper.getBindingAdapter(it).setChecked(position, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The names the reader uses for the fields above. */
    var comicTitle: String?
        get() = title
        set(value) {
            title = value
        }

    var displayChapters: List<Chapter>?
        get() = chapters
        set(value) {
            chapters = value
        }

    var check: Int
        get() = checkedPosition
        /**
         * The setter's default JVM name would be setCheck(int), which clashes with the setCheck
         * function above; this name avoids the clash.
         */
        @JvmName("setCheckedValue") set(value) {
            checkedPosition = value
        }

    /**
     * Read-only views of currentChapter and currentIndex, which chooseChapter passes on.
     */
    val selectedChapter: Chapter? get() = currentChapter
    val selectedIndex: Int get() = currentIndex

    /** Opens a chosen chapter (the reader sets it): the chapter and its position. */
    var onClickListener: ((Chapter, Int) -> Unit)? = null

    /** The tip over the hidden SVIP chapters (ivScrollTop, run once the drawer closes). */
    fun setSeeMoreChapterTipClickListener(listener: () -> Unit) {
        helper = listener
    }

    /** Hands the chosen chapter to the listener; nothing happens while none is chosen. */
    fun chooseChapter() {
        // Copying the value to a local lets the null check smart-cast it for the call below.
        val selected = selectedChapter
        if (selected != null) {
            // When no listener is set, this also does nothing.
            onClickListener?.invoke(selected, selectedIndex)
        }
    }
}
