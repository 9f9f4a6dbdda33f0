/*
 * Collects each VIP product list from the activity's view model, attaches the activity's coupon to
 * every product, and rebuilds the package list. It then sets the header and button text, switches
 * between the empty and content states, and checks the package again at the position that was
 * checked before the update.
 */
package q7

import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.vip.VipActivity
import flow.collectFlow
import com.drake.brv.utils.bindingAdapterOf
import com.drake.brv.utils.setModels
import app.common.getStringOrEmpty

suspend fun loadVipPackages(activity: VipActivity) {
    collectFlow<List<ProductDetail>>(activity.viewModel.vipProducts) { products ->
        products.forEach { product ->
            activity.coupon?.let { product.coupon = it }
        }

        // Remember the selected package so it can be selected again once the list is replaced
        var activePos = 0
        // Only the first checked position is kept; if none is checked, the first package is
        // checked by default.
        val checkedPositions = bindingAdapterOf(activity.binding.rvVipPackage).checkedPositions
        if (checkedPositions.isNotEmpty()) {
            activePos = checkedPositions[0]
        }

        setModels(activity.binding.rvVipPackage, products)

        var btnText = 0
        // A single product with isRenewal equal to 1 switches both the header text and the button
        // text to the renewal wording.
        if (products.any { it.isRenewal == 1 }) {
            activity.binding.text2.setText(getStringOrEmpty(R.string.page_recharge_member_renewal_text))
            btnText = R.string.btn_renewal
        } else {
            activity.binding.text2.setText(getStringOrEmpty(R.string.btn_become_member))
            btnText = R.string.page_recharge_member_btn
        }
        activity.binding.button.setText(getStringOrEmpty(btnText))

        if (products.isEmpty()) {
            activity.binding.stateLayoutVipPackage.showEmpty()
        } else {
            activity.binding.stateLayoutVipPackage.showContent()
        }

        // This check skips an index that the new list no longer holds: for example, a saved
        // position of 3 with only two products checks nothing.
        if (products.isNotEmpty() && activePos >= 0 && activePos < products.size) {
            bindingAdapterOf(activity.binding.rvVipPackage).setChecked(activePos, true)
        }
    }
}
