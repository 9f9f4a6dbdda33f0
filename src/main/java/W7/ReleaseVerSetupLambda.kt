/*
 * Configures a BindingAdapter for the release-version dialog. It registers the RVComic item type
 * through RecommendListLambda, installs ComicCoverBinder as the adapter's mochizou handler, and
 * attaches ReleaseVerItemClickListener to R.id.bookCard views.
 */
package w7

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter as tanaka_2
import helper.ItemHelper as InlineHelpers
import w7.RecommendListLambda as ItemTypeLambda
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.view.dialog.ReleaseVerConDialog
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class ReleaseVerSetupLambda(
    val dialog: ReleaseVerConDialog
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val setup = p1 as tanaka_2
        // The check decides which map receives the RVComic item type entry and which code it gets:
        // 10 in shiori or 11 in weldenor.
        if (InlineHelpers.isInterfaceModel(setup, "\$this\$setup", p2 as RecyclerView, "it", ReleaseVersion.RVComic::class.java)) {
            setup.shiori[Reflection.getOrCreateKotlinClass(ReleaseVersion.RVComic::class.java)] = ItemTypeLambda(2, 10)
        } else {
            setup.weldenor[Reflection.getOrCreateKotlinClass(ReleaseVersion.RVComic::class.java)] = ItemTypeLambda(2, 11)
        }
        // The same singleton binder is shared by every adapter this lambda sets up.
        setup.mochizou = ComicCoverBinder
        // The click listener holds the dialog, so clicks on bookCard can reach it.
        setup.sakura(R.id.bookCard, ReleaseVerItemClickListener(dialog))
        // Returns Unit to satisfy the Function2 contract.
        return Unit
    }
}
