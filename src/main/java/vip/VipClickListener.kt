/*
 * Handles two click actions on VipActivity behind a 500 ms debounce kept in lastClickTime. Index 0
 * opens the configured contact URL with a view intent. Any other index buys the first element of
 * the list that tanaka() returns on the package list's adapter.
 */
package vip

import android.content.Intent
import android.net.Uri
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.databinding.ActivityVipBinding
import state.AppState

class VipClickListener(private val activity: VipActivity, private val index: Int) : android.view.View.OnClickListener {
	/**
	 * Each listener keeps its own time, so the debounce applies per instance, not across
	 * listeners.
	 */
	var lastClickTime = 0L
	override fun onClick(v: android.view.View) {
		when (index) {
		0 -> {
			val currentTime = System.currentTimeMillis()
			// ignore repeated clicks within 500 ms
			if (currentTime - this@VipClickListener.lastClickTime > 500L) {
				this@VipClickListener.lastClickTime = currentTime
				val contactUrl = AppState.config?.contactUrl
				// With no config or no contactUrl the click does nothing, but it still counts
				// toward the debounce.
				if (contactUrl != null) {
					val intent = Intent("android.intent.action.VIEW")
					intent.setData(Uri.parse(contactUrl))
					activity.startActivity(intent)
				}
			}
		}
		else -> {
			val currentTime = System.currentTimeMillis()
			if (currentTime - this@VipClickListener.lastClickTime > 500L) {
				this@VipClickListener.lastClickTime = currentTime
				val selected = com.drake.brv.utils.RecyclerUtils.bindingAdapter((activity.binding as ActivityVipBinding).rvVipPackage).tanaka()
				// An empty list ends the click with no purchase.
				if (!selected.isEmpty()) {
					activity.purchase(selected[0] as ProductDetail)
				}
			}
		}
	}
}
}
