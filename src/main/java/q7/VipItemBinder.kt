/*
 * Supplies four shared VIP-screen callbacks, chosen by kind: a Facebook login-failure toast,
 * binders for buyer-comment and package rows, and a span factory for price text. Both binders read
 * the row model through kazuya(). They build the row's ViewBinding by reflection on first bind and
 * keep it in mochizou, so reused holders skip the reflection. The package binder passes the
 * priceSizeSpan instance to replaceSpan as the replacement, and it sets each view property on both
 * branches because holders are reused.
 */
package q7

import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import com.dratedor.oversea.comic.databinding.ItemVipPackageVerBinding
import com.dratedor.oversea.comic.databinding.ItemVipUserCommentBinding
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.VipBuyerComment
import app.common.DataStoreSetup
import z2.DisplayUtils
import kotlin.jvm.internal.Lambda
import B5.ToastUtils as ToastUtil
import coil.Coil
import coil.request.ImageRequest

class VipItemBinder(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Kinds 0 to 2 are fixed; any other kind binds a package row.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val error = value as String
            Log.e("Permen_Comic", "facebook onLoginFail: error = $error")
            ToastUtil.show(error)
            Unit
        }
        1 -> {
            val holder = value as kazuya_2
            val item = holder.kazuya() as VipBuyerComment
            // 首次绑定时通过反射创建 ViewBinding，并缓存到 holder
            val cached = holder.mochizou
            val binding = if (cached == null) {
                // bind is a static method, hence the null receiver passed to invoke.
                val created = ItemVipUserCommentBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemVipUserCommentBinding
                holder.mochizou = created
                created
            } else {
                cached as ItemVipUserCommentBinding
            }
            binding.tvName.text = item.name
            binding.tvContent.text = item.content
            val avatarView = binding.ivCommentAvatar
            val imageLoader = Coil.imageLoader(avatarView.context)
            val request = ImageRequest.Builder(avatarView.context)
            request.data(item.avatar)
            request.target(avatarView)
            imageLoader.enqueue(request.build())
            Unit
        }
        2 -> {
            // The argument is ignored, and a new 14dp span is made on each call, with the pixel
            // size truncated to Int.
            AbsoluteSizeSpan(DisplayUtils.dpToPx(14f).toInt())
        }
        else -> {
            val holder = value as kazuya_2
            val item = holder.kazuya() as ProductDetail
            // 首次绑定时通过反射创建 ViewBinding，并缓存到 holder
            val cached = holder.mochizou
            val binding = if (cached == null) {
                val created = ItemVipPackageVerBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemVipPackageVerBinding
                holder.mochizou = created
                created
            } else {
                cached as ItemVipPackageVerBinding
            }

            binding.tvTitle.text = item.title.toString()
            // A subtitle that is null or empty is hidden with GONE instead of showing blank text.
            if (!item.sub_title_a.isNullOrEmpty()) {
                binding.tvSubTitleA.visibility = View.VISIBLE
                binding.tvSubTitleA.text = item.sub_title_a.toString()
            } else binding.tvSubTitleA.visibility = View.GONE
            if (!item.sub_title_b.isNullOrEmpty()) {
                binding.tvSubTitleB.visibility = View.VISIBLE
                binding.tvSubTitleB.text = item.sub_title_b.toString()
            } else binding.tvSubTitleB.visibility = View.GONE
            // A null sub_title_c sets empty text, so no struck-through price lingers from an
            // earlier row.
            binding.tvOriginalPrice.text = item.sub_title_c?.let { it.setSpan(StrikethroughSpan()) } ?: ""
            val prefix = DataStoreSetup.getStringOrEmpty(2131755114)
            // For a prefix "P" and a price of 4.99, the text is "P4.99", and the matched prefix
            // gets priceSizeSpan's 14dp size.
            binding.tvPrice.text = "%s%s".format(prefix, item.price.toString()).replaceSpan(
                prefix, false, priceSizeSpan
            )

            item.coupon?.let {
                binding.ivCoupon.visibility = View.VISIBLE
                // Type "2" selects a different image, "1" and any other type share one, and no
                // coupon hides the view.
                binding.ivCoupon.setImageResource(
                    when (it.type) {
                        "1" -> 2131558457
                        "2" -> 2131558461
                        else -> 2131558457
                    }
                )
            } ?:run { binding.ivCoupon.visibility = View.GONE }

            val checked = item.checked
            (if (checked) {
                binding.clRoot.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#fc624e"))
                    .setStrokeWidth(DisplayUtils.dpToPx(2f).toInt())
                    .setSolidColor(Color.parseColor("#ffffff"))
            } else {
                // Unchecked cards set the stroke width to zero instead of changing its colour, so
                // any stroke set earlier does not show.
                binding.clRoot.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#f5f5f5"))
                    .setStrokeWidth(0)
            }).intoBackground()
            Unit
        }
    }

    companion object {

        @JvmField
        val facebookLoginFail = VipItemBinder(1, 0)

        @JvmField
        val bindBuyerComment = VipItemBinder(1, 1)

        @JvmField
        val priceSizeSpan = VipItemBinder(1, 2)

        @JvmField
        val bindPackage = VipItemBinder(1, 3)
    }
}
