/*
 * Binds one MineButton into its row view. It gets or creates the row's view binding, fills in the
 * title and icon, and sets the visibility of the score text, switch, divider and badge from the
 * item's flags and title. The score text shows the current user's score, or "0" when there is no
 * user. It is visible only on the row whose title matches the coin-entry string, the same row that
 * opens GoldActivity when clicked.
 */
package U6

import state.AppState
import com.dratedor.oversea.comic.databinding.ItemMineButtonBinding
import app.common.DataStoreSetup
import android.view.View
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.dratedor.oversea.comic.model.adapter.MineButton

object MineButtonBinder : Function1<ClickItemView, Unit> {
    override fun invoke(holder: ClickItemView) {
        // The binding is created reflectively on first use and cached on the holder.
        val cached = holder.viewBinding
        val viewBinding: ItemMineButtonBinding
        if (cached == null) {
            val bound = ItemMineButtonBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView)
                ?: throw NullPointerException("null cannot be cast to non-null type com.dratedor.oversea.comic.databinding.ItemMineButtonBinding")
            viewBinding = bound as ItemMineButtonBinding
            holder.viewBinding = viewBinding
        } else {
            viewBinding = cached as ItemMineButtonBinding
        }
        val item = holder.item as MineButton
        viewBinding.title.text = item.title
        viewBinding.icon.setImageResource(item.icon)
        val user = AppState.user
        val scoreView = viewBinding.scoreText
        scoreView.text = if (user == null) "0" else user.score.toString()
        val scoreText = if (item.title == DataStoreSetup.getStringOrEmpty(2131755179)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        scoreView.visibility = scoreText
        val switchView = if (item.isSwitch) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.switchView.visibility = switchView
        // The row flagged isLast hides its divider; every other row shows one.
        val dividerView = if (item.isLast) {
            View.GONE
        } else {
            View.VISIBLE
        }
        viewBinding.divider.visibility = dividerView
        // The badge shows only on the row whose title matches the string whose click opens
        // FeedbackActivity.
        val badgeView = if (item.title == DataStoreSetup.getStringOrEmpty(2131755141)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.badge.visibility = badgeView
    }
}
