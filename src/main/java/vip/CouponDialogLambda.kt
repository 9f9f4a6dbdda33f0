/*
 * Handles a coupon result for VipActivity. It stores the coupon, and when enabled it shows the
 * virtual coupon dialog once to a guest who has no coupon. It then refreshes the view model, and
 * either posts an event and shows the coupon or hides the countdown.
 */
package vip

import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.VirtualCouponDialog
import com.dratedor.oversea.comic.databinding.ActivityVipBinding
import B6.BaseEvent as AppEvent
import app.comic.task.LoginUtils
import org.greenrobot.eventbus.EventBus

class CouponDialogLambda(private val activity: VipActivity) : suspend (Coupon?) -> Unit {
	override suspend fun invoke(coupon: Coupon?) {
		activity.coupon = coupon
		if (activity.virtualCouponEnabled && !LoginUtils.isLoggedIn() && activity.coupon == null && !activity.virtualCouponShown) {
			// The flag is set before the dialog opens, so later coupon results on this activity
			// never open it again.
			activity.virtualCouponShown = true
			val popupInfo = com.lxj.xpopup.core.PopupInfo()
			popupInfo.liyuu = true
			popupInfo.tamako = true
			popupInfo.kazuya = true
			popupInfo.yuu = 0
			popupInfo.mochizou = null
			popupInfo.tanaka = null
			popupInfo.midori = true
			popupInfo.kana = true
			popupInfo.weldenor = 0
			popupInfo.shiori = true
			popupInfo.mio = true
			val view: BasePopupView = VirtualCouponDialog(activity)
			view.kaori = popupInfo
			view.miwatasu()
			(activity.binding as ActivityVipBinding).button3.visibility = android.view.View.VISIBLE
		}
		// The refresh runs for every result, null or not, after the dialog check.
		activity.viewModel.refresh()
		// A null coupon has nothing to count down, so the countdown view is hidden instead.
		if (coupon != null) {
			EventBus.getDefault().post(AppEvent(10551, activity.coupon))
			activity.showCoupon(coupon)
		} else {
			(activity.binding as ActivityVipBinding).tvCountdown.visibility = android.view.View.GONE
		}
	}
}
