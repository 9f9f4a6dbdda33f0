/*
 * Binds one check-in day row, choosing the medal icon, the gold text colour and the background
 * colour from the day's isSign flag. The row binding is made once through a reflective bind(View)
 * call and cached on the view holder.
 */
package o7

import android.graphics.Color
import android.view.View
import com.dratedor.oversea.comic.databinding.ItemTaskSignChildBinding
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CheckInList

/**
 * Binds a check-in day item.
 */
object SignItemBinder : Function1<ClickItemView, Unit> {
    override fun invoke(viewHolder: ClickItemView) {
        val binding = viewHolder.cachedBinding as ItemTaskSignChildBinding?
            ?: (ItemTaskSignChildBinding::class.java.getMethod("bind", View::class.java).invoke(null, viewHolder.itemView) as ItemTaskSignChildBinding)
                .also { viewHolder.cachedBinding = it }
                
        val item = viewHolder.item as CheckInList.CheckInInfo
        // An isSign of 0 shows the coloured medal, and any other value shows the grey one.
        val iconRes = if (item.isSign == 0) {
            R.mipmap.medal
        } else {
            R.mipmap.medal_grey
        }
        
        binding.ivIcon.setImageResource(iconRes)
        binding.tvGold.text = item.gold.toString()
        
        // Here only isSign 1 gets #999999, and 0 or any other value gets #666666. The icon and
        // background checks single out 0 instead.
        val textColor = if (item.isSign == 1) {
            Color.parseColor("#999999")
        } else {
            Color.parseColor("#666666")
        }
        binding.tvGold.setTextColor(textColor)
        
        val bgColor = if (item.isSign == 0) {
            Color.WHITE
        } else {
            Color.parseColor("#F5F7F7")
        }
        
        val shapeDrawableBuilder = binding.layoutBg.shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor(bgColor)
        shapeDrawableBuilder.intoBackground()
    }
}
