/*
 * One function object serves three jobs, chosen by id. Id 0 logs and toasts a login error string.
 * Id 1 builds a highlight span list. Any other id binds a gold product row from a
 * BindingViewHolder. The companion keeps one shared instance per id, and the row binder reuses the
 * id 1 instance, priceSpans, to style the amount inside the corner mark.
 */
package L6

import B5.ToastUtils
import com.dratedor.oversea.comic.databinding.ItemGoldDialogBinding as ItemGoldBinding
import app.common.getStringOrEmpty
import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ProductDetail
import kotlin.jvm.internal.Lambda
import coil.request.ImageRequest.Builder as MasteringVibesRepo
import m2.ColorSpan
import z2.DisplayUtils
import coil.Coil

public class GoldLambda(arity: Int, @JvmField val id: Int) :
    Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * The expected type of p1 depends on id: a String error for 0, ignored for 1, and a
     * BindingViewHolder for every other id.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val error = p1 as String
                val string = "facebook onLoginFail: error = $error"
                Log.e("Permen_Comic", string)
                ToastUtils.show(error)
                return Unit
            }
            // Builds a fresh list on each call: a size span of 14 dp converted to pixels and a
            // yellow color span.
            1 -> {
                return listOf(
                    AbsoluteSizeSpan(DisplayUtils.dpToPx(14f).toInt()),
                    ColorSpan(Color.parseColor("#FFD049"))
                )
            }
            else -> {
                // Both casts throw if the holder or its model has another type, so only gold item
                // rows may be passed to this branch.
                val holder = p1 as ClickItemView
                val goldChannel = holder.getModel() as ProductDetail

                // The binding is created once by reflection and cached on the holder
                val userId = holder.viewBinding as ItemGoldBinding?
                    ?: (ItemGoldBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemGoldBinding).also { holder.viewBinding = it }

                val iconLeft = userId.itemGoldIvIcon

                val url = goldChannel.icon
                val loader = Coil.imageLoader(iconLeft.context)

                // Coil loads the icon asynchronously into the image view, using the shared
                // loader's defaults, and shows the default icon until the image arrives.
                MasteringVibesRepo(iconLeft.context).apply {
                    data(url)
                    target(iconLeft)
                    defaults(loader.defaults)
                    placeholder(R.mipmap.default_icon)

                }.build().let(loader::enqueue)

                userId.itemGoldTvTitle.text = goldChannel.title
                // The text is the currency prefix resource followed by the price's toString; for
                // example, prefix P and price 4.99 give P4.99.
                val priceText = String.format("%s%s", getStringOrEmpty(R.string.dollar_pre_txt), goldChannel.price.toString())

                val priceView = userId.itemGoldTvPrice
                priceView.text = priceText
                val strikethrough = goldChannel.strikethrough
                // A non-empty strikethrough text is appended on a new line after the plain price,
                // struck through, colored and sized at 10 dp.
                if (strikethrough.isNotEmpty()) {
                    priceView.text = priceText.addSpan(
                        "\n$strikethrough",
                        listOf(StrikethroughSpan(), ColorSpan("#B99735"), AbsoluteSizeSpan(10, true))
                    )
                }

                // The bonus-coin icon and text are shown together only when send_coin is positive;
                // zero or a negative value hides both, so a recycled row never keeps a previous
                // item's bonus.
                if (goldChannel.send_coin > 0) {
                    userId.itemGoldIvSendCoin.visibility = View.VISIBLE
                    userId.itemGoldTvSendCoin.visibility = View.VISIBLE

                    val text2 = String.format(getStringOrEmpty(R.string.send_gold),
                        goldChannel.send_coin.toString()
                    )
                    userId.itemGoldTvSendCoin.text = text2
                } else {
                    userId.itemGoldIvSendCoin.visibility = View.GONE
                    userId.itemGoldTvSendCoin.visibility = View.GONE
                }

                if (goldChannel.corner_mark.length == 0) {
                    userId.itemGoldTvCornerMark.visibility = View.GONE
                } else {
                    userId.itemGoldTvCornerMark.visibility = View.VISIBLE
                    val priceCharSequence: CharSequence = goldChannel.corner_mark
                    // The mark is split on either the currency prefix or the approximate sign;
                    // with prefix P, "A P5 ≈ B" gives ["A ", "5 ", " B"], so part 1 is the amount
                    // between the two delimiters.
                    val c = priceCharSequence.split(
                        getStringOrEmpty(R.string.dollar_pre_txt),
                        "≈"
                    )
                    // Fewer than three parts means a delimiter was missing, and the mark is then
                    // shown without styling.
                    val dollarPrice = if (c.size > 2) c[1] else null
                    val text3 = userId.itemGoldTvCornerMark
                    if (dollarPrice == null) {
                        text3.text = priceCharSequence
                    } else {
                        val w = dollarPrice
                        // Matches of the extracted amount are styled through priceSpans, which is
                        // branch 1 of this class.
                        text3.text = priceCharSequence.replaceSpan(w, false, priceSpans)
                    }

                    // The selected state is what lets a TextView with marquee ellipsizing scroll.
                    text3.isSelected = true
                }

                // The description view is hidden when the text is empty, so rows without a
                // description take no space.
                if (goldChannel.desc.length == 0) {
                    userId.itemGoldTvDesc.visibility = View.GONE
                } else {
                    userId.itemGoldTvDesc.visibility = View.VISIBLE
                    userId.itemGoldTvDesc.text = goldChannel.desc
                }
                return Unit
            }
        }
    }

    /**
     * Each instance has arity 1 to match the single-argument invoke, and the id picks its branch.
     */
    companion object {
        @JvmField
        val loginFailHandler = GoldLambda(1, 0)

        @JvmField
        val priceSpans = GoldLambda(1, 1)

        @JvmField
        val goldItemBinder = GoldLambda(1, 2)
    }
}
