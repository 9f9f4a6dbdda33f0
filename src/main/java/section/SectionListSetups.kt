/*
 * Holds the setup blocks for the section lists in one two-argument function, where id picks which
 * block runs. Blocks 0 to 6 take a BindingAdapter and a RecyclerView. Each registers a new
 * instance, keyed by model class, in the adapter's shiori or weldenor map. Those registered
 * instances have ids 11 to 28, and when invoked they return a layout value. Block 7 takes a view
 * holder and a layout value, finds the holder's nested RecyclerView and hands it one of the
 * companion's tab blocks 0 to 6. The chain therefore runs from holder block to tab block to layout
 * block. Block 8 posts a fixed event on the default EventBus.
 */
package section

import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import app.common.DataStoreSetup
import B6.BaseEvent as MessageEvent
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import state.AppState as ConfigStore
import org.greenrobot.eventbus.EventBus

/**
 * Setup, view-creation, click and item-layout blocks for the section lists.
 * [id] selects which block this instance runs.
 */
@Suppress("UNCHECKED_CAST")
class SectionListSetups(arity: Int, @JvmField val id: Int) : Lambda<Any>(arity), Function2<Any?, Any?, Any> {

    /**
     * Dispatches on id alone. Receiver and arg are cast inside each block, so running a block with
     * the wrong argument types throws ClassCastException instead of being skipped. Setup and
     * holder blocks return Unit. Ids 9 to 28 return a layout value, and any id outside 0 to 28
     * falls to the else branch and also returns one.
     */
    override fun invoke(receiver: Any?, arg: Any?): Any {
        return when (id) {
            0 -> {
                val adapter = receiver as com.drake.brv.BindingAdapter
                // The RecyclerView is only type-checked and never used afterwards. A
                // non-RecyclerView arg throws here, before any map entry is written.
                arg as RecyclerView
                val pool: MutableMap<Any, Any>
                val key: KClass<*>
                val layoutSetup: SectionListSetups
                // interface types go to the interface pool, all others to the type pool
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    pool = adapter.shiori as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 11)
                } else {
                    pool = adapter.weldenor as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 12)
                }
                // This is a map assignment, so running the block again on the same adapter
                // replaces the earlier Recommend entry instead of adding one. Ids 11 and 12 both
                // return 2131427504, so the branch taken never changes the resulting layout.
                pool[key] = layoutSetup
                Unit
            }

            1 -> {
                val adapter = receiver as com.drake.brv.BindingAdapter
                arg as RecyclerView
                val pool: MutableMap<Any, Any>
                val key: KClass<*>
                val layoutSetup: SectionListSetups
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    pool = adapter.shiori as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 13)
                } else {
                    pool = adapter.weldenor as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 14)
                }
                // Both branches give the same layout, since ids 13 and 14 both return 2131427507.
                pool[key] = layoutSetup
                val textPool: MutableMap<Any, Any>
                val textKey: KClass<*>
                val textLayoutSetup: SectionListSetups
                // String is a final class, never an interface, so this always takes the weldenor
                // branch and registers id 16.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    textPool = adapter.shiori as MutableMap<Any, Any>
                    textKey = String::class
                    textLayoutSetup = SectionListSetups(2, 15)
                } else {
                    textPool = adapter.weldenor as MutableMap<Any, Any>
                    textKey = String::class
                    textLayoutSetup = SectionListSetups(2, 16)
                }
                textPool[textKey] = textLayoutSetup
                // Runs only after both registrations are in place. It passes the adapter, the text
                // that DataStoreSetup.getStringOrEmpty returns for that resource value, false and
                // 6.
                com.drake.brv.BindingAdapter.liyuu(adapter, DataStoreSetup.getStringOrEmpty(2131755241), false, 6)
                Unit
            }

            2 -> {
                val adapter = receiver as com.drake.brv.BindingAdapter
                arg as RecyclerView
                val pool: MutableMap<Any, Any>
                val key: KClass<*>
                val layoutSetup: SectionListSetups
                if (Modifier.isInterface(ComicEntity::class.java.modifiers)) {
                    pool = adapter.shiori as MutableMap<Any, Any>
                    key = ComicEntity::class
                    layoutSetup = SectionListSetups(2, 17)
                } else {
                    pool = adapter.weldenor as MutableMap<Any, Any>
                    key = ComicEntity::class
                    layoutSetup = SectionListSetups(2, 18)
                }
                // ComicEntity gets the same layout value as Recommend in block 1: ids 17 and 18
                // return 2131427507, matching ids 13 and 14.
                pool[key] = layoutSetup
                val textPool: MutableMap<Any, Any>
                val textKey: KClass<*>
                val textLayoutSetup: SectionListSetups
                // As above, String always lands in weldenor with id 20.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    textPool = adapter.shiori as MutableMap<Any, Any>
                    textKey = String::class
                    textLayoutSetup = SectionListSetups(2, 19)
                } else {
                    textPool = adapter.weldenor as MutableMap<Any, Any>
                    textKey = String::class
                    textLayoutSetup = SectionListSetups(2, 20)
                }
                // Unlike block 1, this block makes no liyuu call, so only the two type entries are
                // added.
                textPool[textKey] = textLayoutSetup
                Unit
            }

            3 -> {
                val adapter = receiver as com.drake.brv.BindingAdapter
                arg as RecyclerView
                val pool: MutableMap<Any, Any>
                val key: KClass<*>
                val layoutSetup: SectionListSetups
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    pool = adapter.shiori as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 21)
                } else {
                    pool = adapter.weldenor as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 22)
                }
                // Ids 21 and 22 both return 2131427506. Each Recommend-keyed block registers its
                // own id pair with a distinct layout value, so Recommend items resolve to a
                // different layout in each list set up this way.
                pool[key] = layoutSetup
                Unit
            }

            4 -> {
                val adapter = receiver as com.drake.brv.BindingAdapter
                arg as RecyclerView
                val pool: MutableMap<Any, Any>
                val key: KClass<*>
                val layoutSetup: SectionListSetups
                if (Modifier.isInterface(Catalog::class.java.modifiers)) {
                    pool = adapter.shiori as MutableMap<Any, Any>
                    key = Catalog::class
                    layoutSetup = SectionListSetups(2, 23)
                } else {
                    pool = adapter.weldenor as MutableMap<Any, Any>
                    key = Catalog::class
                    layoutSetup = SectionListSetups(2, 24)
                }
                // This is the only block keyed by Catalog, and ids 23 and 24 both return
                // 2131427488.
                pool[key] = layoutSetup
                Unit
            }

            5 -> {
                val adapter = receiver as com.drake.brv.BindingAdapter
                arg as RecyclerView
                val pool: MutableMap<Any, Any>
                val key: KClass<*>
                val layoutSetup: SectionListSetups
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    pool = adapter.shiori as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 25)
                } else {
                    pool = adapter.weldenor as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 26)
                }
                // Ids 25 and 26 both return 2131427500.
                pool[key] = layoutSetup
                Unit
            }

            6 -> {
                val adapter = receiver as com.drake.brv.BindingAdapter
                arg as RecyclerView
                val pool: MutableMap<Any, Any>
                val key: KClass<*>
                val layoutSetup: SectionListSetups
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    pool = adapter.shiori as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 27)
                } else {
                    pool = adapter.weldenor as MutableMap<Any, Any>
                    key = Recommend::class
                    layoutSetup = SectionListSetups(2, 28)
                }
                // Ids 27 and 28 both return 2131427505.
                pool[key] = layoutSetup
                Unit
            }

            // sets up the nested list of each section once its view holder is created
            7 -> {
                val holder = receiver as com.drake.brv.BindingAdapter.BindingViewHolder
                // Arg is read as an int and compared with fixed layout values. Any value not
                // listed falls to the empty else, which leaves the holder untouched.
                when ((arg as Number).toInt()) {
                    2131427485 -> {
                        // Every branch looks up the same child id 2131231426, so each matched
                        // layout needs a RecyclerView with that id. If the id is absent,
                        // findViewById returns null and that null is passed on.
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        val config: Config? = ConfigStore.config
                        // one more grid column while the task center is switched on
                        com.drake.brv.utils.RecyclerUtils.grid(view, if (config != null && config.taskCenterSwitch == 1) 5 else 4)
                        // Only this branch gets O6.TypeButtonSetup.instance instead of a tab block
                        // from the companion.
                        com.drake.brv.utils.RecyclerUtils.e(view, O6.TypeButtonSetup.instance)
                    }

                    2131427487 -> {
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        // Tabs are not paired with layouts in id order. This layout gets tabFive,
                        // which is block 4 and registers the Catalog entry.
                        com.drake.brv.utils.RecyclerUtils.e(view, tabFive)
                    }

                    2131427489 -> {
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        com.drake.brv.utils.RecyclerUtils.e(view, tabThree)
                    }

                    2131427491 -> {
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        com.drake.brv.utils.RecyclerUtils.e(view, tabSix)
                    }

                    2131427492 -> {
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        com.drake.brv.utils.RecyclerUtils.e(view, tabOne)
                    }

                    2131427493 -> {
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        com.drake.brv.utils.RecyclerUtils.e(view, tabTwo)
                    }

                    2131427494 -> {
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        com.drake.brv.utils.RecyclerUtils.e(view, tabFour)
                    }

                    2131427495 -> {
                        val view = holder.itemView.findViewById<RecyclerView>(2131231426)
                        com.drake.brv.utils.RecyclerUtils.e(view, tabSeven)
                    }

                    else -> {
                    }
                }
                Unit
            }

            8 -> {
                receiver as com.drake.brv.BindingAdapter.BindingViewHolder
                // The event code 1030 and the empty second argument are fixed. Arg is ignored, and
                // the cast above only checks the receiver's type.
                EventBus.getDefault().post(MessageEvent(1030, ""))
                Unit
            }

            // item layouts registered for the model types above
            9 -> 2131427486
            // Each pair of ids returns one shared value, so the interface and non-interface
            // registrations for a type resolve to the same layout.
            10 -> 2131427486
            11 -> 2131427504
            12 -> 2131427504
            13 -> 2131427507
            14 -> 2131427507
            15 -> 2131427510
            16 -> 2131427510
            17 -> 2131427507
            18 -> 2131427507
            19 -> 2131427510
            20 -> 2131427510
            21 -> 2131427506
            22 -> 2131427506
            23 -> 2131427488
            24 -> 2131427488
            25 -> 2131427500
            26 -> 2131427500
            27 -> 2131427505
            28 -> 2131427505
            else -> 2131427493
        }
    }

    /**
     * Shared instances are created once with the class. TabOne to tabSeven hold blocks 0 to 6 and
     * are the setups that block 7 hands to nested lists. Instance and INSTANCE are the same
     * objects as tabEight and tabNine, not new ones.
     */
    companion object {
        @JvmField
        val tabOne = SectionListSetups(2, 0)

        @JvmField
        val tabTwo = SectionListSetups(2, 1)

        @JvmField
        val tabThree = SectionListSetups(2, 2)

        @JvmField
        val tabFour = SectionListSetups(2, 3)

        @JvmField
        val tabFive = SectionListSetups(2, 4)

        @JvmField
        val tabSix = SectionListSetups(2, 5)

        @JvmField
        val tabSeven = SectionListSetups(2, 6)

        /**
         * tabEight runs block 7 and tabNine runs block 8. Their receiver must be a com.drake.brv.BindingAdapter.BindingViewHolder
         * holder, not an adapter.
         */
        @JvmField
        val tabEight = SectionListSetups(2, 7)

        /**
         * Block 8 needs only the holder cast to succeed, and every call posts the same event.
         */
        @JvmField
        val tabNine = SectionListSetups(2, 8)

        /** The home list's view-holder callback (HomeClickLambda's name for block 7). */
        @JvmField
        val instance = tabEight

        /** The reading history's "more" row click (HomeUpdateLambda's name for block 8). */
        @JvmField
        val INSTANCE = tabNine
    }
}
