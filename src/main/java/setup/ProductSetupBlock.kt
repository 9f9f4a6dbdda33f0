package setup

import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.ProductDetail

/**
 * The check-state block of a package list (kind 1): the checked package is drawn with its frame, the one
 * unchecked loses it. Arguments: position, checked, all checked.
 */
class ProductSetupBlock(private val adapter: BindingAdapter, private val kind: Int) : (Int, Boolean, Boolean) -> Any? {
    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean): Any? {
        val product = adapter.getModel<ProductDetail>(position)
        product.checked = checked
        adapter.notifyItemChanged(position)
        return Unit
    }
}
