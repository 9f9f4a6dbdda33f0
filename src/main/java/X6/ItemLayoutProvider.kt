package X6

import app.util.ArgumentChecks
import com.dratedor.oversea.comic.R
import kotlin.jvm.internal.Lambda

/** The item layout of a history list's model type: kinds 0 and 1 the history rows, 2 and 3 the recommended comics. */
class ItemLayoutProvider(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(model: Any?, position: Any?): Any? =
        ArgumentChecks.checkArgument(position as Number, model, "\$this\$null", if (kind < 2) R.layout.item_history else R.layout.item_recommend_grid)
}
