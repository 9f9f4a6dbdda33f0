/*
 * Configures the see-more list adapter so that Recommend models use the left-image recommendation
 * layout and String models use the bottom tip layout. A single bind callback branches on the model
 * type, fills the matching view binding and caches that binding on the holder. A click on
 * R.id.itemView opens ReadActivity for the tapped recommendation.
 */
package seemore

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter as tanaka_2
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.ItemBottomTipsBinding
import com.dratedor.oversea.comic.databinding.ItemRecommendLeftImageWithSubtitleBinding
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import z2.DisplayUtils
import coil.Coil
import coil.request.ImageRequest

/**
 * 查看更多页 RecyclerView 设置
 */

class SeeMoreItemAction(
    private val activity: SeeMoreActivity,
) {

    fun onBindViewHolder(adapter: tanaka_2, recyclerView: RecyclerView) {
        // 推荐卡片
        if (Modifier.isInterface(Recommend::class.java.modifiers)) {
            // Interface types are registered in shiori and other types in weldenor. The map that
            // Recommend lands in is decided at runtime from its class modifiers.
            adapter.shiori[typeOf<Recommend>()] = { R.layout.item_recommend_left_image_with_subtitle }
        } else {
            adapter.weldenor[typeOf<Recommend>()] = { R.layout.item_recommend_left_image_with_subtitle }
        }
        // 底部提示卡片（无更多推荐等）
        if (Modifier.isInterface(String::class.java.modifiers)) {
            adapter.shiori[typeOf<String>()] = { R.layout.item_bottom_tips }
        } else {
            adapter.weldenor[typeOf<String>()] = { R.layout.item_bottom_tips }
        }
        adapter.mochizou = {
            when (val model = kazuya<Any?>()) {
                is Recommend -> {
                    // The binding cached in mochizou is reused. When it is null, the generated
                    // static bind(View) is looked up reflectively, invoked on itemView and stored,
                    // so each holder pays for reflection only once.
                    val binding = mochizou as ItemRecommendLeftImageWithSubtitleBinding?
                        ?: (ItemRecommendLeftImageWithSubtitleBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, itemView) as ItemRecommendLeftImageWithSubtitleBinding).also { v ->
                            mochizou = v
                        }

                    // 封面图
                    val ivImage = binding.ivImage
                    val thumb = model.thumb
                    val imageLoader = Coil.imageLoader(ivImage.context)
                    // The request takes thumb as its data and ivImage as its target. The same
                    // resource id is given to both placeholder and error before the request is built
                    // and handed to imageLoader.
                    val request = ImageRequest.Builder(ivImage.context)
                    request.data(thumb)
                    request.target(ivImage)
                    request.placeholder(2131558518)
                    request.error(2131558518)
                    request.crossfade(true)
                    // enqueue loads asynchronously, so the image reaches ivImage after this
                    // callback returns, and the placeholder shows in the meantime.
                    imageLoader.enqueue(request.build())

                    // 标题
                    binding.tvTitle.text = model.title

                    // 描述
                    binding.tvSubtitle.text = model.desc
                }

                is String -> {
                    val item = mochizou as ItemBottomTipsBinding?
                        ?: (ItemBottomTipsBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, itemView) as ItemBottomTipsBinding).also { v ->
                            mochizou = v
                        }
                    // Sets a top padding of 20 dp, converted by DisplayUtils and truncated to
                    // whole pixels. The sides and bottom stay at 0.
                    val padding = DisplayUtils.dpToPx(20.0f).toInt()
                    item.tvTips.setPadding(0, padding, 0, 0)
                    // For this layout, the model string itself is the displayed tip.
                    item.tvTips.text = model
                }
            }
        }
        // The handler casts the holder's model to Recommend, so only items whose model is a
        // Recommend may carry the clicked R.id.itemView.
        adapter.sakura(R.id.itemView) { holder, _ ->

            val recommend = holder.kazuya() as Recommend

            // 进入阅读详情
            val i = Intent(activity, ReadActivity::class.java).apply {
                // ReadActivity receives both ids as strings. It also gets enter_from set to
                // morePage, which marks this page as the entry point.
                putExtra("comic_id", recommend.bookId.toString()
                )
                putExtra("chapter_id", recommend.chapterId.toString())
                putExtra("enter_from", "morePage")
            }
            activity.startActivity(i)
        }
    }

}
