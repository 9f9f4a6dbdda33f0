/*
 * Animates a floating view toward a target position over about 400 ms by reposting itself on the
 * shared FxManagerView handler each step; callers set targetX, targetY and startTime before
 * posting, and the loop ends by clearing isMoveLoading.
 */
package V5

import com.petterp.floatingx.view.FxManagerView
import w2.FloatUtils

class FxMoveRunnable(
    val view: FxManagerView
) : Runnable {
    
    var targetX: Float = 0f
    var targetY: Float = 0f
    var startTime: Long = 0

    override fun run() {
        val currentFxView = this@FxMoveRunnable.view.childFxView
        // 先检查所有基本条件
        if (currentFxView == null || currentFxView.parent == null) return
        
        val elapsed = System.currentTimeMillis() - this.startTime
        // Each step closes a growing fraction of the remaining gap; at 100 ms, progress 0.25 moves
        // x from 0 toward 100 to 25, and progress 1 lands exactly on the target.
        val progress = FloatUtils.min(1f, elapsed / 400f)

        this@FxMoveRunnable.view.x += (this@FxMoveRunnable.targetX - this@FxMoveRunnable.view.x) * progress
        this@FxMoveRunnable.view.y += (this@FxMoveRunnable.targetY - this@FxMoveRunnable.view.y) * progress
        this@FxMoveRunnable.view.currentX = this@FxMoveRunnable.view.x
        this@FxMoveRunnable.view.currentY = this@FxMoveRunnable.view.y
        
        if (progress < 1.0F) {
            FxManagerView.HANDLER.post(this)
        } else {
            this@FxMoveRunnable.view.isMoveLoading = false
        }
    }
}
