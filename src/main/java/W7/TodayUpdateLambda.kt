/*
 * Two-argument callback that works with a BRV BindingAdapter for a TodayUpdateDialog. Kind 0
 * handles an item click: it looks up the clicked UpdateComic, reports its id, and dismisses the
 * dialog with an ItemClickTask. Any other kind sets up the adapter. It registers an item layout
 * for UpdateComic, assigns ItemBindingFunction.comicUpdateBinder, and hands a new kind-0 instance
 * to setup.sakura. In this way, setup mode creates the click mode.
 */
package w7

import app.downgrade.Analytics
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.view.dialog.TodayUpdateDialog
import helper.ItemHelper as BindingHelpers
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf
import tasks.ItemClickTask
import w7.RecommendListLambda as ItemLayoutLambda

class TodayUpdateLambda(val dialog:TodayUpdateDialog, val kind:Int):Lambda<Unit>(2),
(Any?, Any?) -> Unit {
    override fun invoke(v1: Any?, v2: Any?) {
        when(kind) {
            0->{
                val holder = v1 as com.drake.brv.BindingAdapter.BindingViewHolder
                // getModel receives v2 as a Number together with the holder. Its result must be an
                // UpdateComic, or the cast throws ClassCastException.
                val comic = BindingHelpers.getModel(v2 as Number, holder, "\$this\$onClick") as UpdateComic
                Analytics.report("pageClick", mapOf("newPageClick" to comic.id))
                dialog.dismissWith(ItemClickTask(7, holder, comic))
                return Unit
            }

            else->{
                val setup = v1 as com.drake.brv.BindingAdapter
                // The outcome of isInterfaceType selects which map receives the UpdateComic entry,
                // shiori or weldenor. The two ItemLayoutLambda values differ only in their second
                // argument, 12 versus 13.
                if (BindingHelpers.isInterfaceType(
                        setup,
                        "\$this\$setup",
                        v2 as RecyclerView,
                        "it",
                        UpdateComic::class.java
                    )
                ) {
                    setup.shiori.put(typeOf<UpdateComic>(), ItemLayoutLambda(2, 12))
                } else {
                    setup.weldenor.put(typeOf<UpdateComic>(), ItemLayoutLambda(2, 13))
                }

                setup.mochizou = ItemBindingFunction.comicUpdateBinder
                // The kind-0 instance created here gets the same dialog. Its clicks therefore
                // dismiss the dialog that owns this adapter.
                setup.sakura(2131231108, TodayUpdateLambda(dialog, 0))
                return Unit
            }
        }
    }
}
