/*
 * Binds one home-screen button item. It reuses or creates the holder's IconTextBinding, starts an
 * icon load into the image view and sets the button's name as the title.
 */
package O6

import android.view.View
import app.binding.IconTextBinding
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import coil.Coil
import coil.request.ImageRequest
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import kotlin.jvm.internal.Lambda

object HomeButtonBinder : Lambda<Unit>(1), Function1<kazuya_2, Unit> {
    override fun invoke(it: kazuya_2) {
        // The cast throws ClassCastException if the holder's item is not a TypeButton.Button.
        val button = it.kazuya() as TypeButton.Button
        // The binding is created once through its static bind method looked up by name, then cached on the holder
        val binding  = if(it.mochizou==null) (IconTextBinding::class.java.getMethod("bind", View::class.java).invoke(null, it.itemView) as IconTextBinding).apply { it.mochizou = this } else (it.mochizou as IconTextBinding)
            // Coil enqueues the request asynchronously, so the icon appears after invoke returns.
            // Here the icon is a drawable resource id set by the home loader.
            binding.iconImage.apply {
                Coil.imageLoader(context)
                    .enqueue(ImageRequest.Builder(context)
                        .data(button.icon).target(this).build())
            }
            binding.titleText.text = button.name
    }

}
