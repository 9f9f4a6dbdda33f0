/*
 * One callback type switched by kind: kind 0 binds a catalog row, kind 1 logs and toasts a
 * Facebook login error string, and any other kind binds a comic picture row. Catalog rows tint the
 * title when checked and pick the lock and SVIP badges from purchase state, SVIP flag, VIP level
 * and login. Picture rows set the image's aspect ratio before loading it.
 */
package app.comic.read

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.comic.task.LoginUtils
import state.AppState
import B5.ToastUtils
import coil.load
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.databinding.ItemComicReadBinding
import com.dratedor.oversea.comic.databinding.ItemReadCatalogBinding
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ComicContent

class ReadItemBinder(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                bindCatalog(p1 as BindingAdapter.BindingViewHolder)
            }
            1 -> {
                val error = p1 as String
                Log.e("Permen_Comic", "facebook onLoginFail: error = $error")
                ToastUtils.show(error)
            }
            else -> {
                bindPicture(p1 as BindingAdapter.BindingViewHolder)
            }
        }
    }

    private fun bindCatalog(holder: BindingAdapter.BindingViewHolder) {
        val chapter = holder.getModel<Chapter>()
        val binding = holder.getBinding<ItemReadCatalogBinding>()
        binding.tvTitle.text = chapter.title
        binding.tvTitle.setTextColor(Color.parseColor(if (chapter.checked) "#4ea3fc" else "#232323"))
        // A chapter counts as free or bought when is_buy is 1 or status is 0; for example is_buy
        // 0, status 1, svip 0 stays locked only while the user is logged out.
        val freeOrBought = chapter.is_buy == 1 || chapter.status == 0;
        if (!freeOrBought) {
            if (chapter.svip == 1) {
                val vipLevel = AppState.user?.isVip
                // VIP levels 7, 8 and 9 unlock SVIP chapters: the lock is hidden, the badge shown,
                // and the general rule below is skipped; a null user never matches.
                if (vipLevel == 7 || vipLevel == 8 || vipLevel == 9) {
                    binding.ivLock.setVisibility(View.GONE);
                    binding.ivSvip.setVisibility(if (chapter.svip == 1) View.VISIBLE else View.GONE);
                    return;
                }
            }
        }
        // The lock is only shown for chapters that are neither bought nor free
        binding.ivLock.setVisibility((if (!freeOrBought && (chapter.svip != 0 || !LoginUtils.isLoggedIn())) View.VISIBLE else View.GONE));
        binding.ivSvip.setVisibility(if (chapter.svip == 1) View.VISIBLE else View.GONE);
    }

    private fun bindPicture(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemComicReadBinding>()
        val item = holder.getModel<ComicContent>()
        binding.ivPicture.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Ratio string built from the content size, e.g. width 720 and height 1280 give "720
            // :1280"; reassigning layoutParams applies it before Coil loads the URL.
            params.dimensionRatio = "${item.width} :${item.height}"
            layoutParams = params
            val url = item.url
            load(url)
        }
    }

}
