/*
 * Builds each benefit page in code, with no layout file. onCreateHolder makes a vertical, centred
 * LinearLayout and adds the icon, title and description views to it. Holder keeps those three
 * children so onBindView can fill them without searching the view tree. The banner's RecyclerView
 * reuses holders, so onBindView sets all three values on every bind.
 */
package adapter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.youth.banner.adapter.BannerAdapter

/** Banner pages of the VIP benefits: each page shows a benefit's icon, title and description. */
class VipBenefitAdapter(benefits: List<VipBenefitDesc>) :
    BannerAdapter<VipBenefitDesc, VipBenefitAdapter.Holder>(benefits) {

    class Holder(val page: LinearLayout, val icon: ImageView, val title: TextView, val desc: TextView) :
        RecyclerView.ViewHolder(page)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Banner pages must fill the banner.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val icon = ImageView(context)
        val title = TextView(context).apply { setTextColor(Color.parseColor("#232323")); gravity = Gravity.CENTER }
        val desc = TextView(context).apply { setTextColor(Color.parseColor("#979797")); gravity = Gravity.CENTER }
        /**
         * The page is vertical, so the views stack in the order they are added: icon on top.
         */
        page.addView(icon)
        page.addView(title)
        page.addView(desc)
        return Holder(page, icon, title, desc)
    }

    override fun onBindView(holder: Holder, data: VipBenefitDesc, position: Int, size: Int) {
        // data.icon is a drawable resource id, as setImageResource requires.
        holder.icon.setImageResource(data.icon)
        holder.title.text = data.title
        holder.desc.text = data.desc
    }
}
