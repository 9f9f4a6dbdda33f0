package items

import app.downgrade.Analytics
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.vip.VipActivity

/**
 * The click on a VIP package (kind 8, as callbacks.TwoArgLambda's kind 8 of the merged lambdas, which stays
 * out of the build): the package is checked (one at a time) and chosen for the purchase, and the click is
 * reported with its price. Arguments: the item's holder and its position.
 */
class VipItemSetup(private val adapter: BindingAdapter, private val activity: VipActivity, private val kind: Int) :
    (BindingAdapter.BindingViewHolder, Int) -> Any? {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int): Any? {
        val product = holder.getModel<ProductDetail>()
        // An already checked package is not checked again, but it is chosen and reported on every tap.
        if (!product.checked) adapter.setChecked(holder.absoluteAdapterPosition, true)
        VipActivity.selectProduct(activity, product)
        val params = mapOf("vip_" + product.price to "clickVip" + product.price)
        Analytics.report("vipPageClick", params)
        return Unit
    }
}
