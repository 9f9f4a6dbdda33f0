/*
 * Configures the two comic RecyclerViews and handles taps on recommendations, with the behaviour
 * chosen by the kind given at construction. Kind 0 sets up the collect list, and kind 2 (or any
 * kind other than 0 and 1) sets up the recommend list. Both register the Comic layout and attach
 * bind and click callbacks. The recommend list's click callback is a kind 1 instance, which opens
 * ReadActivity for the tapped comic.
 */
package W6

import helper.SetupHelper as BindingChecks
import callbacks.ThreeArgLambda as BindingAdapterLambda
import callbacks.TwoArgLambda as BindingClickLambda
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.drake.brv.BindingAdapter as SetupBuilder
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlin.jvm.internal.Lambda
import W6.CheckLambda as ItemLayoutLambda
import kotlin.reflect.typeOf

class CollectItemSetup(val fragment: CollectFragment, val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val adapter = first as SetupBuilder
            // Register the Comic layout in the pool that matches the model type
            if (BindingChecks.isInterfaceType(adapter, "\$this\$setup", second as RecyclerView, "it", Comic::class.java)) {
                adapter.interfacePool[typeOf<Comic>()] = ItemLayoutLambda(2, 0)
            } else {
                adapter.typePool[typeOf<Comic>()] = ItemLayoutLambda(2, 1)
            }
            val fragment = this.fragment
            // Row binding, check-state changes and taps on one child view of each row are all
            // handed to helpers that hold the fragment.
            adapter.onBind = CollectItemHandler(fragment, 0)
            adapter.onChecked = BindingAdapterLambda(2, adapter, fragment)
            adapter.onClick(intArrayOf(2131231110), BindingClickLambda(adapter, fragment, 2))
            Unit
        }
        1 -> {
            val holder = first as ClickItemView
            // The tapped row's model must be a Comic, or the cast throws ClassCastException.
            val comic = helper.ItemHelper.itemOf(second as Number, holder, "\$this\$onClick") as Comic
            val fragment = this.fragment
            val intent = Intent(fragment.requireActivity(), ReadActivity::class.java)
            intent.putExtra("comic_id", comic.id)
            intent.putExtra("chapter_id", comic.firstChapterId)
            intent.putExtra("enter_from", "collectNull")
            fragment.startActivity(intent)
            Unit
        }
        else -> {
            val adapter = first as SetupBuilder
            if (BindingChecks.isInterfaceType(adapter, "\$this\$setup", second as RecyclerView, "it", Comic::class.java)) {
                adapter.interfacePool[typeOf<Comic>()] = ItemLayoutLambda(2, 2)
            } else {
                adapter.typePool[typeOf<Comic>()] = ItemLayoutLambda(2, 3)
            }
            adapter.onBind = CollectItemLambda.itemBinder
            // Taps on that child view open the reader through a kind 1 instance that shares the
            // same fragment.
            adapter.onClick(intArrayOf(2131231134), CollectItemSetup(this.fragment, 1))
            Unit
        }
    }
}
