/*
 * A single Function1 class whose kind selects one of thirteen behaviours, with one shared instance
 * per kind kept in the companion. The binder kinds (0, 6, 8, 11, and 12 through the else branch)
 * take a BindingViewHolder, read its item, fill the item's views and return Unit. The other kinds
 * build text spans or small helpers and return them. Kind 6 uses matchToInt, notOneFlag,
 * yellowSpans and smallSizeSpan as callbacks, and kind 8 uses mediumSizeSpan. invoke keeps no
 * state, so any instance can be called repeatedly and from any binder.
 */
package w7

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.dratedor.oversea.comic.databinding.ItemCashierDeskBinding
import com.dratedor.oversea.comic.databinding.ItemComicTodayUpdateBinding
import com.dratedor.oversea.comic.databinding.ItemGoldDialogBinding
import com.dratedor.oversea.comic.databinding.ItemPaySuccessRecommendBinding
import com.dratedor.oversea.comic.databinding.ItemVipPackageBinding
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.UpdateComic
import z2.DisplayUtils
import kotlin.jvm.internal.Lambda
import app.common.DataStoreSetup
import m2.ColorSpan
import coil.Coil
import coil.request.ImageRequest

/**
 * List item binders and text span factories, selected by [kind].
 */
class ItemBindingFunction(arity: Int, val kind: Int) : Function1<Any?, Any?>, Lambda<Any?>(arity){
    /**
     * Each instance can be passed anywhere a (Any?) -> Any? function is expected, which is how
     * kind 6 hands matchToInt and notOneFlag to sequence operations and the span factories to
     * replaceSpan.
     */
    companion object {
        val cashierDeskBinder          = ItemBindingFunction(1, 0)
        val redBoldSpans               = ItemBindingFunction(1, 1)
        val yellowSpans                = ItemBindingFunction(1, 2)
        val matchToInt                 = ItemBindingFunction(1, 3)
        val notOneFlag                 = ItemBindingFunction(1, 4)
        val smallSizeSpan              = ItemBindingFunction(1, 5)
        val goldBinder                 = ItemBindingFunction(1, 6)
        val mediumSizeSpan             = ItemBindingFunction(1, 7)
        val vipPackageBinder           = ItemBindingFunction(1, 8)
        val redColorSpan               = ItemBindingFunction(1, 9)
        val redColorSpan2              = ItemBindingFunction(1, 10)
        val recommendBinder            = ItemBindingFunction(1, 11)
        /**
         * Kind 12 has no branch of its own and reaches the else branch, so any kind above 11 binds
         * comic-update items.
         */
        val comicUpdateBinder          = ItemBindingFunction(1, 12)
    }

    /**
     * What p1 must be depends on kind: a BindingViewHolder for the binders, a MatchResult for kind
     * 3 and a Number for kind 4. Kinds 1, 2, 5, 7, 9 and 10 ignore p1. An argument of the wrong
     * type throws ClassCastException at the cast.
     */
    override fun  invoke(p1: Any?) : Any?
    {
        // This is the fallback text kinds 6 and 8 write when a title or struck-through subtitle is
        // null.
        val emptyText: CharSequence = ""
        when(kind) {
            0        -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val item = holder.kazuya() as CashierDeskItem
                val viewBinding = holder.mochizou
                // The binding is created once per item view by calling the generated static
                // bind(View) through reflection, then cached in mochizou. Later binds of the
                // recycled view reuse the cached binding, so a view whose cache holds another
                // binding type fails at the cast.
                val binding = if (viewBinding == null) {
                    (ItemCashierDeskBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemCashierDeskBinding).also {
                        holder.mochizou = it
                    }
                } else {
                    viewBinding as ItemCashierDeskBinding
                }

                // 渠道图标
                val imageView = binding.ivItemCashierDesk
                val imageUrl = item.icon
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(imageUrl)
                request.target(imageView)
                // enqueue returns at once and the image arrives into imageView later.
                imageLoader.enqueue(request.build())

                binding.tvItemCashierDeskName.text = item.name
                binding.cbItemCashierDesk.isChecked = item.isChecked

                val s = item.discountText
                // An empty discount hides the view with GONE, so it takes no room in the row.
                if (s.isNotEmpty()) {
                    binding.tvItemCashierDeskDiscount.text = item.discountText
                    binding.tvItemCashierDeskDiscount.visibility = View.VISIBLE
                } else {
                    binding.tvItemCashierDeskDiscount.visibility = View.GONE
                }
                return Unit
            }
            1        -> {
                // The dpToPx result is cut down by toInt and used as the AbsoluteSizeSpan size,
                // which that constructor reads as pixels. For example, a result of 56.7 gives a 56
                // px span.
                return listOf(
                    ColorSpan(Color.parseColor("#FC624E")),
                    AbsoluteSizeSpan(DisplayUtils.dpToPx(28f).toInt()),
                    StyleSpan(Typeface.BOLD)
                )
            }
            2        -> {
                // This list is what replaceSpan applies to the highlighted number in kind 6's
                // corner mark.
                return listOf(
                    AbsoluteSizeSpan(DisplayUtils.dpToPx(14f).toInt()),
                    ColorSpan(Color.parseColor("#FFD049"))
                )
            }
            3        -> {
                val rs = p1 as MatchResult
                // The regex in kind 6 makes the value digits only. A run too large for Int, such
                // as 3000000000, makes parseInt throw NumberFormatException. Leading zeros are
                // dropped, so 05 gives 5.
                return Integer.parseInt(rs.value)
            }
            4        -> {
                val k1 = p1 as Number
                // Used as a filter predicate, this is true for every number except 1. The value is
                // truncated first, so 1.9 counts as 1 and gives false.
                return k1.toInt() != 1
            }
            5        -> {
                return AbsoluteSizeSpan(DisplayUtils.dpToPx(12f).toInt())
            }
            6        -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val item = holder.kazuya() as ProductDetail
                val viewBinding = holder.mochizou
                val binding = if (viewBinding == null) {
                    (ItemGoldDialogBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemGoldDialogBinding).also {
                        holder.mochizou = it
                    }
                } else {
                    viewBinding as ItemGoldDialogBinding
                }

                // The text returned by getStringOrEmpty is joined in front of the price. For
                // example, a prefix of $ and a price of 4.99 give $4.99.
                val currency = DataStoreSetup.getStringOrEmpty(2131755114)
                val price = String.format(
                    "%s%s", currency, item.price.toString()
                )
                // smallSizeSpan is passed as the replacement function, so the prefix text inside
                // the price gets a fresh 12 dp size span.
                binding.itemGoldTvPrice.text = price.replaceSpan(currency, false, smallSizeSpan)

                binding.itemGoldTvTitle.text = item.title ?: emptyText

                // A more item shows the more layout and makes the content INVISIBLE rather than
                // GONE. The content still takes up its space, so the card keeps its size.
                binding.itemGoldLayoutMore.visibility =
                    if (item.isMoreItem) View.VISIBLE else View.GONE

                binding.itemGoldLayoutContent.visibility =
                    if (item.isMoreItem) View.INVISIBLE else View.VISIBLE

                val imageView = binding.itemGoldIvIcon
                val imageUrl = item.icon
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(imageUrl)
                request.target(imageView)
                request.crossfade(true)
                request.error(2131558479)
                imageLoader.enqueue(request.build())

                val strikethrough = item.strikethrough
                // Only non-empty text is written here. With empty input the view's text is left as
                // it was.
                if (strikethrough.isNotEmpty()) {
                    binding.itemGoldTvStrikethrough.text = strikethrough.setSpan(
                        StrikethroughSpan()
                    )
                }

                val sendCoin = item.send_coin
                // A count of 0 or less hides both the icon and the text with INVISIBLE, which
                // keeps their space in the layout.
                if (sendCoin > 0) {
                    binding.itemGoldIvSendCoin.visibility = View.VISIBLE
                    binding.itemGoldTvSendCoin.visibility = View.VISIBLE
                    binding.itemGoldTvSendCoin.text = String.format(
                        DataStoreSetup.getStringOrEmpty(2131755151),
                        item.send_coin.toString()
                    )
                } else {
                    binding.itemGoldIvSendCoin.visibility = View.INVISIBLE
                    binding.itemGoldTvSendCoin.visibility = View.INVISIBLE
                }

                when {
                    item.corner_mark.isEmpty() -> {
                        binding.itemGoldTvCornerMark.visibility = View.INVISIBLE
                    }

                    else -> {
                        binding.itemGoldTvCornerMark.visibility = View.VISIBLE
                        // First number in the corner mark other than 1 gets highlighted
                        val numbers = Regex("[0-9]+").findAll(item.corner_mark, 0).map(
                            matchToInt
                        )
                        // Sequences are lazy, so toList is what runs the regex, the parse and the
                        // filter. For example, a mark of 1 + 20 extra maps to 1 and 20; 1 is
                        // dropped, so 20 is chosen and replaceSpan styles the text 20 wherever it
                        // occurs in the mark.
                        val number = numbers.filter(
                            { notOneFlag(it) as Boolean }
                        ).toList().firstOrNull() as Int?
                        binding.itemGoldTvCornerMark.text = if (number != null) {
                            item.corner_mark.replaceSpan(number.toString(), false, yellowSpans)
                        } else {
                            // When every number is 1, or there is no number, the mark is shown
                            // unstyled.
                            item.corner_mark
                        }
                        binding.itemGoldTvCornerMark.isSelected = true
                    }
                }

                when {
                    item.desc.isEmpty() -> {
                        binding.itemGoldTvDesc.visibility = View.GONE
                    }

                    else -> {
                        binding.itemGoldTvDesc.visibility = View.VISIBLE
                        binding.itemGoldTvDesc.text = item.desc
                    }
                }


                when {
                    // Both branches set the solid colour and stroke width, so a recycled view
                    // never keeps the previous item's checked style. A checked item gets a 2 dp
                    // red stroke, and an unchecked item gets a zero-width stroke.
                    item.checked -> {
                        binding.itemGoldLayout.run {
                            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#fc624e"))
                                .setStrokeWidth(DisplayUtils.dpToPx(2f).toInt())
                                .setSolidColor(Color.parseColor("#FDF6F5"))
                                .intoBackground()
                        }
                    }

                    else -> {
                        binding.itemGoldLayout.run {
                            shapeDrawableBuilder.setSolidColor(Color.parseColor("#fff8f8f8"))
                                .setStrokeWidth(0).intoBackground()
                        }
                    }
                }

                when {
                    // A null coupon hides the coupon view with GONE, and any non-null coupon shows
                    // it.
                    item.coupon == null -> {
                        binding.itemGoldCoupon.visibility = View.GONE
                    }

                    else -> {
                        binding.itemGoldCoupon.visibility = View.VISIBLE
                    }
                }


                return Unit
            }
            7        -> {
                return AbsoluteSizeSpan(DisplayUtils.dpToPx(14f).toInt())
            }
            8        -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val item   = holder.kazuya() as ProductDetail
                val viewBinding = holder.mochizou
                val binding = if (viewBinding == null) {
                    (ItemVipPackageBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemVipPackageBinding).also {
                        holder.mochizou = it
                    }
                } else {
                    viewBinding as ItemVipPackageBinding
                }
                // For a null title, toString gives the text null, unlike kind 6, which falls back
                // to emptyText. The same holds for the two subtitles below.
                binding.tvTitle.text = item.title.toString()

                binding.tvSubTitleA.text = item.sub_title_a.toString()

                binding.tvSubTitleB.text = item.sub_title_b.toString()

                // A non-null third subtitle is shown struck through, and a null one becomes
                // emptyText.
                binding.tvSubTitleC.text = item.sub_title_c
                    ?.let { original ->
                        original.setSpan(StrikethroughSpan())
                    } ?: emptyText

                val currency = DataStoreSetup.getStringOrEmpty(2131755114)
                // This builds the same prefix-plus-price text as kind 6, but styles the prefix
                // with mediumSizeSpan (14 dp) instead of smallSizeSpan (12 dp).
                binding.tvPrice.text = String.format(
                        "%s%s", currency, item.price.toString()
                    ).replaceSpan(currency, false, mediumSizeSpan)

                when (val coupon = item.coupon) {
                    null -> {
                        binding.ivCoupon.visibility = View.GONE
                    }

                    else -> {
                        binding.ivCoupon.visibility = View.VISIBLE
                        // Type "1" and any unrecognised type get the same image, and only "2" gets
                        // a different one.
                        when (coupon.type) {
                            "1" -> {
                                binding.ivCoupon.setImageResource(2131558457)
                            }

                            "2" -> {
                                binding.ivCoupon.setImageResource(2131558461)
                            }

                            else -> {
                                binding.ivCoupon.setImageResource(2131558457)
                            }
                        }
                    }
                }

                when {
                    // A checked package gets a 2 dp red stroke on a white fill. Otherwise the
                    // stroke width is reset to 0 and the fill set, so recycled views lose the old
                    // highlight.
                    item.checked -> {
                        binding.layoutPackage.run {
                            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#fc624e"))
                                .setStrokeWidth(DisplayUtils.dpToPx(2f).toInt())
                                .setSolidColor(Color.parseColor("#ffffff"))
                                .intoBackground()
                        }
                    }

                    else -> {
                        binding.layoutPackage.run {
                            shapeDrawableBuilder.setSolidColor(Color.parseColor("#f5f5f5"))
                                .setStrokeWidth(0).intoBackground()
                        }
                    }
                }


                return Unit
            }
            // Kinds 9 and 10 return spans built from the same colour string.
            9        -> return ColorSpan("#FC624E")
            10       -> return ColorSpan("#FC624E")
            11       -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val recommend = holder.kazuya() as Recommend
                val viewBinding = holder.mochizou
                val binding = if (viewBinding == null) {
                    (ItemPaySuccessRecommendBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemPaySuccessRecommendBinding).also {
                        holder.mochizou = it
                    }
                } else {
                    viewBinding as ItemPaySuccessRecommendBinding
                }
                binding.tvTitle.text = recommend.title

                // Unlike the gold binder, this request sets no error or placeholder drawable.
                val imageView = binding.ivImage
                val imageUrl = recommend.thumb
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(imageUrl)
                request.target(imageView)
                request.crossfade(true)
                imageLoader.enqueue(request.build())
                return Unit
            }
            else         -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val item = holder.kazuya() as UpdateComic
                val viewBinding = holder.mochizou
                val binding = if (viewBinding == null) {
                    (ItemComicTodayUpdateBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemComicTodayUpdateBinding).also {
                        holder.mochizou = it
                    }
                } else {
                    viewBinding as ItemComicTodayUpdateBinding
                }
                val imageView = binding.ivCover

                val imageUrl = item.image

                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(imageUrl)
                request.target(imageView)
                // The same drawable serves as both the placeholder while loading and the image
                // shown on failure.
                request.placeholder(2131558518)
                request.error(2131558518)
                imageLoader.enqueue(request.build())

                binding.tvName.text = item.name
                // Only an isNew value of 1 shows the badge, and 0 or any other value hides it with
                // GONE.
                when (item.isNew) {
                    1 -> {
                        binding.ivNew.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.ivNew.visibility = View.GONE
                    }
                }
                return Unit
            }
        }
    }
}
