/*
 * Groups four VipActivity callbacks chosen by index. The first passes a Facebook token to the
 * login view model. The second formats the remaining seconds into the countdown text. The third
 * hides the countdown, drops the coupon and refreshes. The last sets up the package list's
 * BindingAdapter.
 */
package vip

import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.ui.vip.VipActivity
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.databinding.ActivityVipBinding
import helper.SetupHelper
import callbacks.TwoArgLambda as VipItemSetup
import setup.ProductSetupBlock
import kotlin.jvm.internal.Reflection

class VipCallbacks(private val activity: VipActivity, private val index: Int) : (Any?, Any?) -> Unit {
	override fun invoke(p1: Any?, p2: Any?) {
		when (index) {
		0 -> {
			val userInfo = p1 as org.json.JSONObject
			val token = p2 as String
			android.util.Log.i("Permen_Comic", "facebook onLoginSuccess: userInfo = $userInfo")
			activity.loginViewModel.facebookLogin(token)
		}
		1 -> {
			// For 3725 seconds, hour = 1, minute = (3725 % 3600) / 60 = 2 and second = 3725 % 60 =
			// 5, giving "01: 02: 05" inside the string resource. Hours are not capped, so 100
			// hours prints as "100".
			val totalTime = (p2 as Number).toLong()
			val hour = totalTime / 3600L
			val minute = (totalTime % 3600L) / 60L
			val second = totalTime % 60L
			(activity.binding as ActivityVipBinding).tvCountdown.text =
				String.format(DataStoreSetup.getStringOrEmpty(2131755109), String.format("%02d: %02d: %02d", hour, minute, second))
		}
		2 -> {
			(p2 as Number).toLong()
			(activity.binding as ActivityVipBinding).tvCountdown.visibility = android.view.View.GONE
			activity.coupon = null
			activity.viewModel.refresh()
		}
		else -> {
			val setup = p1 as com.drake.brv.BindingAdapter
			val recyclerView = p2 as RecyclerView
			if (SetupHelper.isInterfaceType(setup, "\$this\$setup", recyclerView, "it", com.dratedor.oversea.comic.model.ProductDetail::class.java)) {
				// As with buyer comments, the type check only picks the map: indices 3 and 4 both
				// return the same layout constant.
				setup.shiori[Reflection.getOrCreateKotlinClass(com.dratedor.oversea.comic.model.ProductDetail::class.java)] = BuyerCommentSetup(2, 3)
			} else {
				setup.weldenor[Reflection.getOrCreateKotlinClass(com.dratedor.oversea.comic.model.ProductDetail::class.java)] = BuyerCommentSetup(2, 4)
			}
			setup.mochizou = q7.VipItemBinder.bindPackage
			setup.momoko()
			setup.midori = ProductSetupBlock(setup, 1)
			setup.sakura(intArrayOf(2131231139), VipItemSetup(8, activity, setup))
		}
	}
}
}
