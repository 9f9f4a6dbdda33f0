/*
 * Click listener for a home section header that opens HomeFragment's see-more page, passing the
 * title and id read from the section model.
 */
package O6

import android.view.View
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft

class CategoryClickListener(
    private val owner: HomeFragment,
    private val model: Any,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // kind picks the model type: 0 is TypeGrid, 1 is TypeVerticalLeft, and any other value is
        // TypeVerticalCenter; a model of a different type makes the cast throw ClassCastException.
        when (kind) {
            0 -> model.let {
                it as TypeGrid
                owner.openSeeMore(it.title, it.id.toString())
            }
            1 -> model.let {
                it as TypeVerticalLeft
                owner.openSeeMore(it.title, it.id.toString())
            }
            else -> model.let {
                it as TypeVerticalCenter
                owner.openSeeMore(it.title, it.id.toString())
            }
        }
    }
}
