/*
 * Wraps a single scrollable child inside a ViewPager2 and decides whether the child or the
 * ancestors get each drag. It does nothing when no ViewPager2 ancestor exists or the child cannot
 * scroll either way. On ACTION_DOWN it blocks ancestor interception. On ACTION_MOVE past touch
 * slop, it releases drags across the pager's axis. Along that axis, it keeps the drag only while
 * the child can still scroll that way. It always returns the superclass result and consumes no
 * events itself.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * @PackageName: com.dratedor.oversea.comic.view.custom
 * @Description: 嵌套在ViewPager2中的可滑动控件容器, 防止滑动事件冲突
 */
class NestedScrollableHost(ct: Context, attr: AttributeSet?) : FrameLayout(ct, attr) {

    /**
     * Set only on ACTION_DOWN, so each move is measured from where the gesture began.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 子控件能否沿与delta相反的方向滑动
    fun canScroll(delta: Float, orientation: Int): Boolean {
        // A positive delta (finger moving right or down) gives direction -1, asking whether the
        // child can scroll back toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val parentViewPager = parentViewPager
        if (parentViewPager != null) {
            val orientation = parentViewPager.orientation
            // Probing both directions detects a child that cannot scroll at all.
            if (!canScroll(-1f, orientation) && !canScroll(1f, orientation)) {
                return super.onInterceptTouchEvent(ev)
            }
            if (ev.action == MotionEvent.ACTION_DOWN) {
                lastX = ev.x
                lastY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - lastX
                val dy = ev.y - lastY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager's axis counts half. In a horizontal pager, dx 40 and dy
                // 25 become 20 and 25, so the drag is treated as vertical and released.
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == scaledDy > scaledDx) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager's axis, the child keeps the drag while it can scroll
                        // that way; otherwise the pager may take it and change pages.
                        if (canScroll(if (isVpHorizontal) dx else dy, orientation)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up from the direct parent until it reaches a ViewPager2 or a parent that is
            // not a View.
            var v: View? = parent as? View ?: return null
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

}
