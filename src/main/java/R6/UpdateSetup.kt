/*
 * Adapter callbacks shared by the update page lists, chosen by index. Blocks 0 and 1 register
 * UpdateComic and Comic as the model types of the two inner lists. Block 2 runs when an outer row
 * view is created and sets up that row's inner RecyclerView with one of them. The remaining blocks
 * return the item layout of a registered type, in pairs that give the same layout whether the type
 * was registered as interface or class.
 */
package R6

import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.UpdateComic
import com.drake.brv.BindingAdapter as MultiTypeAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder as MultiTypeHolder
import com.drake.brv.utils.RecyclerUtils as RecyclerViews
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Setup, view-creation and layout blocks for the nested lists of the update page.
 * [index] picks the block: 0 and 1 set up the inner lists, 2 creates the outer items
 * and the rest return the item layout of a registered model type.
 */
class UpdateSetup(private val index: Int) : (Any?, Any?) -> Any? {

    /**
     * These blocks keep no state besides index, so one shared instance of each is reused for every
     * list and row.
     */
    companion object {
        @JvmField
        val UPDATE_COMIC_SETUP = UpdateSetup(0)

        @JvmField
        val COMIC_SETUP = UpdateSetup(1)

        @JvmField
        val ON_CREATE = UpdateSetup(2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (index) {
            0 -> {
                val adapter = p1 as MultiTypeAdapter
                p2 as RecyclerView
                if (Modifier.isInterface(UpdateComic::class.java.modifiers)) {
                    adapter.interfaceTypes[typeOf<UpdateComic>()] = UpdateSetup(3)
                } else {
                    adapter.classTypes[typeOf<UpdateComic>()] = UpdateSetup(4)
                }
                Unit
            }
            1 -> {
                val adapter = p1 as MultiTypeAdapter
                p2 as RecyclerView
                if (Modifier.isInterface(Comic::class.java.modifiers)) {
                    adapter.interfaceTypes[typeOf<Comic>()] = UpdateSetup(5)
                } else {
                    adapter.classTypes[typeOf<Comic>()] = UpdateSetup(6)
                }
                Unit
            }
            // p2 is the view type, which here equals the layout returned by the blocks below.
            // UpdateComicList rows get the UpdateComic list, UpdateRecommendList rows the Comic
            // list, and EmptyData rows no setup.
            2 -> {
                val holder = p1 as MultiTypeHolder
                val viewType = (p2 as Number).toInt()
                // The inner list of each outer item is set up once, when its view is created
                if (viewType != 2131427524) {
                    if (viewType == 2131427526) {
                        val rv = holder.itemView.findViewById<RecyclerView>(2131231819)
                        RecyclerViews.setup(rv, COMIC_SETUP)
                    }
                } else {
                    val rv = holder.itemView.findViewById<RecyclerView>(2131231452)
                    RecyclerViews.setup(rv, UPDATE_COMIC_SETUP)
                }
                Unit
            }
            // The returned layout depends only on which block was registered, not on the position
            // passed in p2.
            3 -> {
                (p2 as Number).toInt()
                2131427496
            }
            4 -> {
                (p2 as Number).toInt()
                2131427496
            }
            5 -> {
                (p2 as Number).toInt()
                2131427504
            }
            6 -> {
                (p2 as Number).toInt()
                2131427504
            }
            7 -> {
                (p2 as Number).toInt()
                2131427524
            }
            8 -> {
                (p2 as Number).toInt()
                2131427524
            }
            9 -> {
                (p2 as Number).toInt()
                2131427525
            }
            10 -> {
                (p2 as Number).toInt()
                2131427525
            }
            11 -> {
                (p2 as Number).toInt()
                2131427526
            }
            else -> {
                (p2 as Number).toInt()
                2131427526
            }
        }
}
