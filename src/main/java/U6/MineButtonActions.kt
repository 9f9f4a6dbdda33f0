/*
 * Bundles several behaviours in one function class, and the constructor's type code picks which
 * one runs: 0 handles a click on a drawer button row, 1 configures the row adapter, and 2 and 3
 * return the row layout id. The fragment hands SETUP_BLOCK to the recycler binder. That setup
 * registers a type-2 or type-3 instance as the layout provider for MineButton items, sets
 * MineButtonBinder as the per-item binder, and registers CLICK_HANDLER for child clicks on the row
 * layout. Click handling compares the item's title with the same string resources the fragment
 * used to build the list, so the titles act as button keys.
 */
package U6

import helper.SetupHelper as ItemHelpers
import state.AppState
import app.common.DataStoreSetup
import app.downgrade.Analytics
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter as BindingScope
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.MineButton
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import kotlin.reflect.typeOf

class MineButtonActions private constructor(
    private val type: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                val view = p1 as ClickItemView
                val title = view.getModel<MineButton>().title
                val context = view.context
                // Titles are compared as text, so if two of these resources resolved to the same
                // text, only the first branch in this chain would ever run.
                if (title == DataStoreSetup.getStringOrEmpty(2131755179)) {
                    Analytics.track("minePageClick", mapOf("coinClick" to "clickSuccess"))
                    val intent = Intent(context, GoldActivity::class.java)
                    intent.putExtra("from", "drawerLayout")
                    context.startActivity(intent)
                } else if (title == DataStoreSetup.getStringOrEmpty(2131755253)) {
                    Analytics.track("minePageClick", mapOf("taskClick" to "clickSuccess"))
                    val intent = Intent(context, TaskCenterActivity::class.java)
                    context.startActivity(intent)
                } else if (title == DataStoreSetup.getStringOrEmpty(2131755141)) {
                    Analytics.track("minePageClick", mapOf("opinionClick" to "clickSuccess"))
                    val intent = Intent(context, FeedbackActivity::class.java)
                    context.startActivity(intent)
                } else if (title == DataStoreSetup.getStringOrEmpty(2131755105)) {
                    Analytics.track("minePageClick", mapOf("contactClick" to "clickSuccess"))
                    // Nothing opens when the config or its contactUrl is null, but the click has
                    // already been tracked above.
                    val config = AppState.config
                    if (config != null) {
                        val url = config.contactUrl
                        if (url != null) {
                            val intent = Intent("android.intent.action.VIEW")
                            intent.setData(Uri.parse(url))
                            context.startActivity(intent)
                        }
                    }
                } else if (title == DataStoreSetup.getStringOrEmpty(2131755210) ||
                    title == DataStoreSetup.getStringOrEmpty(2131755242)
                ) {
                    // Either of two titles leads here; in the fragment's list these are the row
                    // flagged isSwitch and the row flagged isLast.
                    Analytics.track("minePageClick", mapOf("setClick" to "clickSuccess"))
                    val intent = Intent(context, SettingActivity::class.java)
                    context.startActivity(intent)
                }

                // A title that matches no branch has no effect beyond returning Unit.
                return Unit
            }
            1 -> {
                val setup = p1 as BindingScope
                // The helper's check decides whether the layout provider goes into
                // matchedTypeLayouts or typeLayouts; both provider instances return the same
                // layout id.
                if (ItemHelpers.isInterfaceType(setup, "\$this\$setup", p2 as RecyclerView, "it", MineButton::class.java)) {
                    setup.matchedTypeLayouts[typeOf<MineButton>()] = MineButtonActions(2)
                } else {
                    setup.typeLayouts[typeOf<MineButton>()] = MineButtonActions(3)
                }

                setup.itemBlock = MineButtonBinder
                setup.addChildClickViewIds(intArrayOf(R.id.layout), CLICK_HANDLER)
                return Unit
            }
            2 -> return ItemHelpers.layoutId(p2 as Number, p1, "\$this\$null", 2131427497)
            else -> return ItemHelpers.layoutId(p2 as Number, p1, "\$this\$null", 2131427497)
        }
    }

    companion object {
        @JvmField
        val CLICK_HANDLER: MineButtonActions = MineButtonActions(0)

        @JvmField
        val SETUP_BLOCK: MineButtonActions = MineButtonActions(1)
    }
}
