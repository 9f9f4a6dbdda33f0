package w7

import android.content.Intent
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.view.dialog.ReleaseVerConDialog
import com.drake.brv.BindingAdapter

/**
 * A tap on a recommended comic card of the release dialog: the dialog closes and the comic opens
 * in the reader.
 */
class ReleaseVerItemClickListener(val dialog: ReleaseVerConDialog) : (BindingAdapter.BindingViewHolder, Int) -> Any? {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int): Any? {
        val comic = holder.getModel<ReleaseVersion.RVComic>()
        val context = dialog.context
        dialog.dismiss()
        context.startActivity(Intent(context, ReadActivity::class.java).putExtra("comic_id", comic.id))
        return Unit
    }
}
