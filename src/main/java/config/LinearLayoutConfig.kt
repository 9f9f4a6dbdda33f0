package config

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc

/** List setups of the VIP pages. */
object LinearLayoutConfig {

    /** A vertical list of VIP benefit rows: icon and title. */
    @JvmField
    val vertical: BindingAdapter.(RecyclerView) -> Any? = { rv ->
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        typePool[VipBenefitDesc::class] = { R.layout.item_vip_benefit }
        onBind = {
            val benefit = getModel<VipBenefitDesc>()
            findView<ImageView>(R.id.iv_benefit_icon).setImageResource(benefit.icon)
            findView<TextView>(R.id.tv_benefit_title).text = benefit.title
        }
    }
}
