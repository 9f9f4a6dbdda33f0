package L6

import com.dratedor.oversea.comic.R

/** The layout of a gold package row (kind 0 for an interface model type, 1 for a class; both the same row). */
class ProductTypeLambda(arity: Int, val kind: Int) : (Any?, Int) -> Any? {
    override fun invoke(model: Any?, position: Int): Any? = R.layout.item_gold_dialog
}
