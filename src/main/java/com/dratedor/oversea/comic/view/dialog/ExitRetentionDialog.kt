/*
 * A centered exit-retention popup that shows the thumbnail of an ExitRetention item. getMaxWidth
 * caps the popup at three quarters of the window width; that width is measured once and shared
 * through the companion. lemon checks five child views, loads the thumbnail with Coil when
 * exitRetention is set, and wires the cancel button to ViewClickListener(14) and the group to
 * ClickDispatcher(21). tsugeru logs a pageShow event keyed by the item's id.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.click.ClickDispatcher
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ExitRetention
import app.common.ThrottledClickListener as ViewClickListener
import com.dratedor.oversea.comic.databinding.ExitRetentionBinding
import extensions.setClickListener
import P8.ViewFinder
import window.WindowBoundsProvider
import coil.Coil
import coil.request.ImageRequest

class ExitRetentionDialog(context: Context) : CenterPopupView(context) {

    companion object {
        const val DEFAULT_EXIT_FLAGS = 0

        /** The window width, measured once on first use (0 until then). */
        var cachedScreenWidth = 0
    }

    lateinit var binding: ExitRetentionBinding
    /**
     * Must be set before lemon for a thumbnail to load; if it is null, no image request is made
     * and the image view keeps its layout default.
     */
    var exitRetention: ExitRetention? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exit_retention
    }

    override fun getMaxWidth(): Int {
        // 屏幕宽度只计算一次，之后使用缓存值
        var screenWidth = cachedScreenWidth
        // Zero means the width has not been measured yet. Once stored in cachedScreenWidth, the value is
        // reused by every later call, even if the window size changes afterwards.
        if (screenWidth == 0) {
            val bounds = WindowBoundsProvider.instance.computeMetrics(activity).bounds
            screenWidth = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom).width()
            cachedScreenWidth = screenWidth
        }
        // Integer math floors the result: a width of 1080 gives 1080 * 3 / 4 = 810, and 1081 gives
        // 3243 / 4 = 810.
        return screenWidth * 3 / 4 // 屏幕宽度的3/4
    }

    override fun lemon() {
        val contentView = popupImplView
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )
        val groupGoToRead = ViewFinder.findChildById(contentView, 2131231058) as Group?
            ?: throw missingView(2131231058)
        val ivExit = ViewFinder.findChildById(contentView, 2131231166) as ImageView?
            ?: throw missingView(2131231166)
        val tvExitCancel = ViewFinder.findChildById(contentView, 2131231677) as ShapeTextView?
            ?: throw missingView(2131231677)
        ViewFinder.findChildById(contentView, 2131231678) as ShapeTextView?
            ?: throw missingView(2131231678)
        ViewFinder.findChildById(contentView, 2131231679) as TextView?
            ?: throw missingView(2131231679)
        binding = ExitRetentionBinding(contentView as ShapeConstraintLayout, groupGoToRead, ivExit, tvExitCancel)

        // 设置漫画数据
        exitRetention?.let { manga ->
            val thumb = manga.thumb
            val imageLoader = Coil.imageLoader(ivExit.context)
            val request = ImageRequest.Builder(ivExit.context)
            request.data(thumb)
            request.target(ivExit)
            request.crossfade(true)
            // The same grey drawable serves as the placeholder while loading and as the error
            // image if the load fails.
            request.placeholder(R.drawable.default_grey_image)
            request.error(R.drawable.default_grey_image)
            // enqueue returns at once; Coil sets the image on ivExit later, after lemon has
            // finished.
            imageLoader.enqueue(request.build())
        }

        (binding.tvExitCancel as ShapeTextView).setOnClickListener(ViewClickListener(14, this))
        (binding.groupGoToRead as Group).setClickListener(ClickDispatcher(21, this))
    }

    /**
     * When exitRetention or its id is null, the logged value is the string "null", because
     * Kotlin's toString on a null gives that text.
     */
    override fun tsugeru() {
        super.tsugeru()
        Analytics.logEvent(
            "pageShow",
            mapOf("retainPageShow" to (exitRetention?.id).toString())
        )
    }
}
