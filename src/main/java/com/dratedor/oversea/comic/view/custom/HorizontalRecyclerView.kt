/*
 * Keeps ancestors from stealing horizontal drags from this list. ACTION_DOWN resets the state and
 * disallows parent interception. The first MOVE that is not a tie classifies the gesture, and
 * later moves keep blocking the parent only when the gesture is horizontal. The current flag is
 * sent to the parent on every event before normal dispatch.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * @PackageName: com.dratedor.oversea.comic.view.custom
 * @Description: 水平滑动的Recycler
 */
class HorizontalRecyclerView(ct: Context, attributeSet: AttributeSet?) : RecyclerView(ct, attributeSet) {

    // 初始横向滑动
    private var startX = 0f

    private var startY = 0f

    private var disallowIntercept = true

    private var scrollDirection = 0

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                scrollDirection = 0
                disallowIntercept = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (scrollDirection == 0) {
                    val absX = abs(e.x - startX)
                    val absY = abs(e.y - startY)
                    // Moving 30 px sideways and 10 px down gives 1 (horizontal) and the parent
                    // stays blocked; a tie leaves 0, so the next move tries again.
                    scrollDirection = when {
                        absX < absY -> -1
                        absX > absY -> 1
                        else -> 0
                    }
                } else {
                    disallowIntercept = (scrollDirection == 1) || false
                }
            }
            else -> {
            }
        }
        parent.requestDisallowInterceptTouchEvent(disallowIntercept)
        return super.dispatchTouchEvent(e)
    }


}
