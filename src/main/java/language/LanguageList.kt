package language

import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage

/**
 * The row layout of the language list (SwitchLanguageActivity); kinds 0 and 1 (interface pool,
 * type pool) give the same layout, whatever the position.
 */
class LanguageLayoutSelector(arity: Int, val kind: Int) : (Any?, Int) -> Any? {
    override fun invoke(model: Any?, position: Int): Any? = R.layout.item_switch_language
}

/** Binds a language row: its name, and the checked mark of the language picked. */
class LanguageCreateBlock : (BindingAdapter.BindingViewHolder) -> Any? {
    override fun invoke(holder: BindingAdapter.BindingViewHolder): Any? {
        val language = holder.getModel<SwitchLanguage>()
        holder.findView<TextView>(R.id.tv_switch_language_name).text = language.language
        holder.findView<ImageView>(R.id.iv_switch_language_check)
            .setImageResource(if (language.checked) R.drawable.ic_checked else R.drawable.ic_uncheck)
        return Unit
    }

    companion object {
        @JvmField val INSTANCE = LanguageCreateBlock()
    }
}
