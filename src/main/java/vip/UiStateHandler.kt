package vip

import com.dratedor.oversea.comic.ui.vip.VipActivity

/** Covers the page with the loading popup while a request runs (true) and uncovers it after (false). */
class UiStateHandler(private val activity: VipActivity) : suspend (Boolean) -> Unit {
	override suspend fun invoke(loading: Boolean) {
		if (loading) {
			if (!activity.loadingDialog.mitsuki()) activity.loadingDialog.show()
		} else if (activity.loadingDialog.mitsuki()) {
			activity.loadingDialog.kakusu()
		}
	}
}
