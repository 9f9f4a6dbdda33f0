/*
 * Acts as a family of two-argument callbacks for BindingAdapter lists, with the behavior chosen by
 * flag. Flag 0 takes an adapter and its RecyclerView. After the kakusu check on the Comic class,
 * it stores a new RecyclerSetup with flag 4 or 5 under the Comic key in shiori or weldenor. Flag 1
 * takes a view holder and its layout id; for three layouts it passes the nested RecyclerView to
 * RecyclerUtils.e with comicSetup or the instance of RecentlyViewedSetup or RecentlyUploadSetup.
 * Every other flag passes its second argument as a Number, its first argument and a fixed layout
 * resource to kana, and returns what kana returns.
 */
package taskcenter

import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import kotlin.jvm.internal.Reflection

/**
 * flag never changes after construction, so an instance always takes the same branch of invoke,
 * and what p1 and p2 must be depends on it.
 */
class RecyclerSetup(val flag: Int) : Function2<Any?, Any?, Any?> {
    companion object{
        @JvmField
        val comicSetup = RecyclerSetup(0)
        @JvmField
        val holderSetup = RecyclerSetup(1)
    }

    /**
     * The casts are not checked against the flag, so a null or wrongly typed argument for the
     * chosen branch throws instead of being skipped.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {

        return when (flag) {
            0 -> {
                val adapter = p1 as com.drake.brv.BindingAdapter
                // interface models go to the interface pool, classes to the type pool
                if (C1.tamako_2.kakusu(adapter, "\$this\$setup", p2 as RecyclerView, "it", Comic::class.java)) {
                    // Both branches use the same key, the KClass of Comic from Reflection. They
                    // differ only in the pool and in flag 4 versus 5, and the lower branches map
                    // those two flags to one layout.
                    adapter.shiori[Reflection.getOrCreateKotlinClass(Comic::class.java)] = RecyclerSetup(4)
                } else {
                    adapter.weldenor[Reflection.getOrCreateKotlinClass(Comic::class.java)] = RecyclerSetup(5)
                }
                Unit
            }
            1 -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                // p2 is the holder's layout id; any layout other than the three below gets no
                // nested setup.
                when ((p2 as Number).toInt()) {
                    R.layout.item_workshop_sticky_header2 -> {
                        // Example: a holder inflated from item_workshop_sticky_header2 has its
                        // rv_comic list set up with comicSetup, which then runs the flag 0 branch
                        // for that list.
                        com.drake.brv.utils.RecyclerUtils.e(
                            holder.itemView.findViewById<RecyclerView>(R.id.rv_comic),
                            comicSetup
                        )
                    }
                    R.layout.item_recently_viewed -> {
                        com.drake.brv.utils.RecyclerUtils.e(
                            holder.itemView.findViewById<RecyclerView>(R.id.rv_recently_viewed),
                            RecentlyViewedSetup.instance
                        )
                    }
                    R.layout.item_recently_upload -> {
                        com.drake.brv.utils.RecyclerUtils.e(
                            holder.itemView.findViewById<RecyclerView>(R.id.rv_recently_upload),
                            RecentlyUploadSetup.instance
                        )
                    }
                }
                Unit
            }
            // Flags pair up on layouts: 2 and 3, 4 and 5, 6 and 7, 9 and 10, 11 and 12, 13 and 14,
            // and 15 and 16 each share one.
            2 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_home_banner4)
            3 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_home_banner4)
            // The instances stored by the flag 0 branch end here, so Comic items in either pool
            // resolve to item_tap_comic_four1.
            4 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_tap_comic_four1)
            5 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_tap_comic_four1)
            6 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_workshop_sticky_header)
            7 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_workshop_sticky_header)
            // Flag 8 and every unlisted flag, for example 17 or -1, give item_recently_updated.
            8 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_recently_updated)
            9 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_recently_upload)
            10 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_recently_upload)
            11 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_history_workshop)
            12 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_history_workshop)
            13 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_recently_viewed)
            14 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_recently_viewed)
            15 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_workshop_sticky_header2)
            16 -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_workshop_sticky_header2)
            else -> C1.tamako_2.kana(p2 as Number, p1, "\$this\$null", R.layout.item_recently_updated)
        }
    }

}
