/*
 * A centered popup built from a ChapterListActivity. lemon checks that five views exist, keeps
 * only the close and confirm buttons in SvipChapterBinding (imported as PostQueue), and attaches
 * SVipChapterClickListener to each. The index order is reversed from the other dialogs here: close
 * uses 0 and confirm uses 1. A missing view ends lemon with a NullPointerException naming its
 * resource.
 */
package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import w7.SVipChapterClickListener
import com.dratedor.oversea.comic.databinding.SvipChapterBinding as PostQueue
import androidx.viewbinding.ViewBindings as ViewLookup

class SVipChapterDialog(context: ChapterListActivity) : CenterPopupView(context) {

    /**
     * Holds the constructing activity typed only as Context.
     */
    val chapterContext: Context = context

    /**
     * Assigned only in lemon after all five lookups succeed; earlier reads throw.
     */
    lateinit var binding: PostQueue

    override fun getImplLayoutId(): Int {
        return R.layout.svip_chapter
    }

    override fun lemon() {
        val implView = popupImplView
        // Finds every required view; on a miss, id names the one that is missing.
        var id = R.id.iv_close
        run bind@{
            val ivClose: ImageView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = R.id.tv_confirm
            val tvConfirm: ShapeTextView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = 2131231749
            // These three lookups only check presence; their views are not stored.
            if (ViewLookup.findChildViewById<TextView>(implView, id) == null) return@bind
            id = 2131231776
            if (ViewLookup.findChildViewById<TextView>(implView, id) == null) return@bind
            id = 2131231827
            if (ViewLookup.findChildViewById<ShapeView>(implView, id) == null) return@bind
            binding = PostQueue(implView as ConstraintLayout, ivClose, tvConfirm, 5)

            // Close is index 0 and confirm is index 1, unlike the confirm-first order of the other
            // dialogs.
            ivClose.setOnClickListener(SVipChapterClickListener(this, 0))
            (binding.tvConfirm as ShapeTextView).setOnClickListener(SVipChapterClickListener(this, 1))
            return
        }
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
