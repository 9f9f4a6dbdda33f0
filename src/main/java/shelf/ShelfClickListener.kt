package shelf

import O6.HomeFragment
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal

/**
 * The "more" row at the end of a home section's list; [kind] names the section. Kind 1: a horizontal
 * section ([model] a TypeHorizontal) opens its see-more page.
 */
class ShelfClickListener(val kind: Int, val owner: Any, val model: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(holder: Any?, id: Any?): Any? {
        when (kind) {
            1 -> {
                val section = model as TypeHorizontal
                (owner as HomeFragment).openSeeMore(section.title, section.id.toString())
            }
        }
        return Unit
    }
}
