/*
 * Provides a one-argument callback whose mode fixes how the untyped argument is read. Mode 0
 * treats it as a Facebook login error message, then logs it and shows it as a toast. Any other
 * mode treats it as a list view holder and fills a settings button row from its model. The
 * companion exposes one shared instance for each of the two modes.
 */
package k7

import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import B5.ToastUtils as ToastHelper
import com.dratedor.oversea.comic.databinding.ItemSettingButtonBinding
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.dratedor.oversea.comic.model.adapter.SettingButton

class SettingItemCallback(val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the argument is null or not a String.
                val error = p1 as String
                Log.e("Permen_Comic", "facebook onLoginFail: error = $error")
                ToastHelper.showToast(error)
            }

            else -> {
                // Any other argument type makes this cast throw, so this mode must only be used as
                // a row binder.
                val holder = p1 as ClickItemView
                val model = holder.getModel<SettingButton>()
                // The binding is created once through its static binder and cached on the holder.
                val binding = holder.viewBinding as ItemSettingButtonBinding?
                    ?: (ItemSettingButtonBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemSettingButtonBinding)
                        .also { holder.viewBinding = it }
                // Only the last row hides its divider. Title and subtitle are copied from the
                // model each time the row is bound.
                binding.apply {
                    // 分割线
                    lineView.isVisible = !model.isLast
                    titleText.text = model.title
                    subTitle.text = model.subTitle
                }
            }
        }
    }

    companion object {
        val facebookLoginFail = SettingItemCallback(0)
        val settingButtonBinder = SettingItemCallback(1)
    }
}
