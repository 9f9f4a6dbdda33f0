/*
 * Implements one two-argument callback whose action is fixed by kind, the integer given at
 * construction. Kind 0 takes an Interval and clears fragment.countdown. Kinds 1, 4, 5, 6 and 8
 * open the reader for the Recommend bound to a clicked view holder. Kind 2 routes a button by
 * adapter position, kind 3 resumes a history entry and kind 7 opens a catalog. Every other kind
 * configures a BindingAdapter's item types. Both arguments arrive as Any? and are cast per kind,
 * so a mismatched argument throws ClassCastException. Kinds 2 and 7 both write
 * AppState.selectedCatalogId before starting CatalogActivity.
 */
package O6

import state.AppState
import app.downgrade.Analytics as EventLogger
import android.content.Intent
import section.SectionListSetups as HomeTypeLambda
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeHistory
import com.dratedor.oversea.comic.model.adapter.home.TypeHomeBanner
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.adapter.home.TypeNotification
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Lambda(2) declares an arity of two. Because kind is a constructor value, each instance always
 * runs the same branch of invoke for its whole life.
 */
class HomeClickLambda(@JvmField val fragment: HomeFragment, @JvmField val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type and the number is converted and
                // discarded; neither value affects the result.
                arg1 as com.drake.net.time.Interval
                (arg2 as Number).toLong()
                // Dropping the reference means the fragment no longer holds this countdown after
                // the callback runs.
                fragment.countdown = null
                return Unit
            }

            1 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                // Whatever item.kazuya() returns must be a Recommend, or this cast throws before
                // any navigation happens.
                val recommend = item.kazuya() as Recommend
                fragment.openReadPage(recommend)
                return Unit
            }

            2 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                // Routing depends on the button's position in the adapter, so reordering the
                // buttons changes where each one leads. Positions outside 0..4 do nothing.
                // (PopularHomeLoader's order: Ranking, Completed, Latest updates, Author, Task Center.)
                when (item.absoluteAdapterPosition) {
                    1 -> {
                        // Kind 7 stores a catalog id here, so clearing it first keeps a value from
                        // an earlier catalog tap from still being stored when this CatalogActivity
                        // starts.
                        AppState.selectedCatalogId.update(null)
                        val intent = Intent(fragment.requireActivity(), CatalogActivity::class.java)
                        // Every route in this branch that starts an activity tags it with the same
                        // from value, homePage.
                        intent.putExtra("from", "homePage")
                        // "Completed": the catalogue opens on its third update-status tag.
                        intent.putExtra("progress", 2)
                        fragment.startActivity(intent)
                        // The result is unused. requireContext throws IllegalStateException if the
                        // fragment has no context, which would stop the logging call after it.
                        fragment.requireContext()
                        EventLogger.logEvent("pageClick", mapOf("homePageClick" to "sortIconClick"))
                    }

                    0 -> {
                        val intent = Intent(fragment.requireActivity(), RankingActivity::class.java)
                        intent.putExtra("from", "homePage")
                        fragment.startActivity(intent)
                        fragment.requireContext()
                        EventLogger.logEvent("pageClick", mapOf("homePageClick" to "rankClick"))
                    }

                    2 -> {
                        // "Latest updates": the home tabs show their updates page (event 1060).
                        org.greenrobot.eventbus.EventBus.getDefault().post(B6.BaseEvent(1060, ""))
                        fragment.requireContext()
                        EventLogger.logEvent("pageClick", mapOf("homePageClick" to "vipClick"))
                    }

                    3 -> {
                        // "Author": the search page, which finds comics by their author's name.
                        val intent = Intent(fragment.requireActivity(), com.dratedor.oversea.comic.ui.search.SearchActivity::class.java)
                        intent.putExtra("from", "homePage")
                        fragment.startActivity(intent)
                        fragment.requireContext()
                        EventLogger.logEvent("pageClick", mapOf("homePageClick" to "goldIconClick"))
                    }

                    4 -> {
                        fragment.requireContext()
                        // At this position the event is logged before the activity starts, and
                        // under tabPageClick rather than pageClick, unlike positions 0 to 3.
                        EventLogger.logEvent("tabPageClick", mapOf("taskClick" to "clickSuccess"))
                        val intent = Intent(fragment.requireActivity(), TaskCenterActivity::class.java)
                        intent.putExtra("from", "homePage")
                        fragment.startActivity(intent)
                    }
                    else -> Unit
                }
                // Every position, including unmatched ones, returns Unit, so the caller cannot
                // tell whether a route ran.
                return Unit
            }

            3 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                val history = item.kazuya() as ComicEntity
                // The extras are strings built with toString, so a comicId of 42 arrives as "42".
                // The source is tagged with enter_from, not the from key the other branches use.
                val intent = Intent(fragment.requireContext(), ReadActivity::class.java)
                intent.putExtra("comic_id", history.comicId.toString())
                intent.putExtra("chapter_id", history.chapterId.toString())
                intent.putExtra("enter_from", "homeHistory")
                fragment.startActivity(intent)
                return Unit
            }

            // Kinds 4, 5, 6 and 8 do exactly what kind 1 does. They differ only in which holder is
            // passed in, so changing one does not change the others.
            4 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                val recommend = item.kazuya() as Recommend
                fragment.openReadPage(recommend)
                return Unit
            }

            5 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                val recommend = item.kazuya() as Recommend
                fragment.openReadPage(recommend)
                return Unit
            }

            6 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                val recommend = item.kazuya() as Recommend
                fragment.openReadPage(recommend)
                return Unit
            }

            7 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                val catalog = item.kazuya() as Catalog
                // The catalog's id is written to shared state before the activity starts, and no
                // catalog extra is put on the intent; the tapped catalog reaches CatalogActivity
                // only through this state.
                AppState.selectedCatalogId.update(catalog.id)
                val intent = Intent(fragment.requireActivity(), CatalogActivity::class.java)
                intent.putExtra("from", "homePage")
                fragment.startActivity(intent)
                return Unit
            }

            8 -> {
                val item = arg1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (arg2 as Number).toInt()
                val recommend = item.kazuya() as Recommend
                fragment.openReadPage(recommend)
                return Unit
            }

            else -> {
                // Any kind outside 0 to 8 lands here. The RecyclerView argument is only
                // type-checked and is not used.
                val setup = arg1 as com.drake.brv.BindingAdapter
                arg2 as RecyclerView
                // Interface types go to the interface pool, concrete types to the type pool
                if (Modifier.isInterface(TypeHomeBanner::class.java.modifiers)) {
                    setup.shiori[TypeHomeBanner::class] = HomeItemLambda(2, 9)
                } else {
                    setup.weldenor[TypeHomeBanner::class] = HomeItemLambda(2, 13)
                }
                if (Modifier.isInterface(TypeButton::class.java.modifiers)) {
                    setup.shiori[TypeButton::class] = HomeItemLambda(2, 14)
                } else {
                    setup.weldenor[TypeButton::class] = HomeItemLambda(2, 15)
                }
                if (Modifier.isInterface(TypeNotification::class.java.modifiers)) {
                    setup.shiori[TypeNotification::class] = HomeItemLambda(2, 16)
                } else {
                    setup.weldenor[TypeNotification::class] = HomeItemLambda(2, 17)
                }
                if (Modifier.isInterface(TypeGrid::class.java.modifiers)) {
                    setup.shiori[TypeGrid::class] = HomeItemLambda(2, 18)
                } else {
                    setup.weldenor[TypeGrid::class] = HomeItemLambda(2, 19)
                }
                if (Modifier.isInterface(TypeHorizontal::class.java.modifiers)) {
                    setup.shiori[TypeHorizontal::class] = HomeItemLambda(2, 20)
                } else {
                    // The concrete branch for TypeHorizontal uses HomeTypeLambda with 29. Every
                    // other type uses HomeItemLambda in both branches.
                    setup.weldenor[TypeHorizontal::class] = HomeTypeLambda(2, 29)
                }
                if (Modifier.isInterface(TypeHistory::class.java.modifiers)) {
                    setup.shiori[TypeHistory::class] = HomeItemLambda(2, 0)
                } else {
                    setup.weldenor[TypeHistory::class] = HomeItemLambda(2, 1)
                }
                if (Modifier.isInterface(TypeVerticalLeft::class.java.modifiers)) {
                    setup.shiori[TypeVerticalLeft::class] = HomeItemLambda(2, 2)
                } else {
                    setup.weldenor[TypeVerticalLeft::class] = HomeItemLambda(2, 3)
                }
                if (Modifier.isInterface(TypeCatalog::class.java.modifiers)) {
                    setup.shiori[TypeCatalog::class] = HomeItemLambda(2, 4)
                } else {
                    setup.weldenor[TypeCatalog::class] = HomeItemLambda(2, 5)
                }
                if (Modifier.isInterface(TypeRankVertical::class.java.modifiers)) {
                    setup.shiori[TypeRankVertical::class] = HomeItemLambda(2, 6)
                } else {
                    setup.weldenor[TypeRankVertical::class] = HomeItemLambda(2, 7)
                }
                if (Modifier.isInterface(TypeVerticalCenter::class.java.modifiers)) {
                    setup.shiori[TypeVerticalCenter::class] = HomeItemLambda(2, 8)
                } else {
                    setup.weldenor[TypeVerticalCenter::class] = HomeItemLambda(2, 10)
                }
                // String is a final class and not an interface, so this check is always false and
                // String always goes to weldenor with HomeItemLambda(2, 12).
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    setup.shiori[String::class] = HomeItemLambda(2, 11)
                } else {
                    setup.weldenor[String::class] = HomeItemLambda(2, 12)
                }
                // These two are set on the same adapter after all eleven type registrations.
                setup.kazuya = HomeTypeLambda.instance
                setup.mochizou = HomeFragmentLambda(fragment, 6)
                return Unit
            }
        }
    }
}
