/*
 * Provides two-argument callbacks chosen by index. Index 0 configures a BindingAdapter for
 * VipBuyerComment items and stores a new instance, with index 1 or 2, in one of two maps. Indices
 * 1 to 4 return a layout id through SetupHelper.layoutId. VipCallbacks reuses indices 3 and 4 for
 * ProductDetail items. commentSetup is the shared index-0 instance.
 */
package vip

import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.VipBuyerComment
import helper.SetupHelper
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class BuyerCommentSetup(arity: Int, private val index: Int) : Lambda<Any>(arity), (Any?, Any?) -> Any {
	override fun invoke(p1: Any?, p2: Any?): Any {
		when (index) {
		0 -> {
			val setup = p1 as com.drake.brv.BindingAdapter
			val recyclerView = p2 as RecyclerView
			// The type check only decides which map gets the item callback: indices 1 and 2 pass
			// the same layout constant.
			if (SetupHelper.isInterfaceType(setup, "\$this\$setup", recyclerView, "it", VipBuyerComment::class.java)) {
				setup.shiori[Reflection.getOrCreateKotlinClass(VipBuyerComment::class.java)] = BuyerCommentSetup(2, 1)
			} else {
				setup.weldenor[Reflection.getOrCreateKotlinClass(VipBuyerComment::class.java)] = BuyerCommentSetup(2, 2)
			}
			setup.mochizou = q7.VipItemBinder.bindBuyerComment
			return Unit
		}
		// the remaining cases give the layout id of an item
		1 -> return SetupHelper.layoutId(p2 as Number, p1, "\$this\$null", 2131427532)
		2 -> return SetupHelper.layoutId(p2 as Number, p1, "\$this\$null", 2131427532)
		3 -> return SetupHelper.layoutId(p2 as Number, p1, "\$this\$null", 2131427531)
		else -> return SetupHelper.layoutId(p2 as Number, p1, "\$this\$null", 2131427531)
		}
	}

	companion object {
		@JvmField
		val commentSetup = BuyerCommentSetup(2, 0)
	}
}
