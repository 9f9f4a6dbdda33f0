package B7

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.hjq.shape.view.ShapeEditText
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity as ComicFeedbackActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.view.dialog.BindEmailDialog
import com.dratedor.pay.feedback.FeedbackActivity
import databinding.AccountDeleteBinding
import com.dratedor.oversea.comic.databinding.ActivityFeedbackBinding as FeedbackBinding
import endicon.IPasswordInputView

/**
 * type picks the host class that context is cast to. A mismatched context throws
 * ClassCastException. Type 5 acts only in onTextChanged.
 */
class FormTextWatcher(private val type: Int, private val context: Any) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when(type) {
            0 -> { val activity = context as FeedbackActivity
                // A null Editable counts as 0, e.g. 37 characters gives "37/200".
                val text = "${s?.length ?: 0}/200"
                (activity.hintView).text = text
                FeedbackActivity.onContentChanged(activity)
            }
            1 -> { val activity = context as ComicFeedbackActivity
                // 2131755134: R.string.app_comic_edit_char_num
                (activity.binding() as FeedbackBinding).charCount.text =
                    String.format(activity.getString(2131755134), s?.length ?: 0)
            }
            2 -> {
                val activity = context as AccountDeleteActivity
                (activity.binding() as AccountDeleteBinding).charCountText.text =
                    String.format(activity.getString(2131755134), s?.length ?: 0)
            }
            3 -> {
                val activity = context as IPasswordInputView
                // The icon is refreshed only while no suffix text is shown.
                if (activity.textInputLayout.suffixText == null) {
                    activity.updateIcon(IPasswordInputView.shouldShowIcon(activity))
                }
            }
            4 -> {
                val activity = context as TextInputLayout
                activity.lemon(!activity.s0, false)
                if (activity.meihaku) {
                    // s must not be null here or this throws.
                    activity.yukari(s!!.length)
                }
                if (activity.rushiya) {
                    activity.tazusawaru(s!!.length)
                }
            }
            5 -> {
            }
            else -> {
                // Every type not listed above lands here. The pending flag is cleared on the first
                // edit, so the colour reset happens once.
                val activity = context as BindEmailDialog
                if (activity.bindPending) {
                    activity.bindPending = false
                    (activity.binding.emailInput as ShapeEditText).setTextColor(Color.parseColor("#232323"))
                }
            }
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int ) {
        when(type){
        }
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(type){
            5 -> {
                val activity = context as SearchView

                // The query is read from the view's own text, not from s.
                activity.B = activity.chuugoku.text
                val isEmpty = TextUtils.isEmpty(activity.B)
                activity.kakusu(!isEmpty)
                // The first view is hidden and the second shown only when all three conditions
                // hold and the query is empty.
                if (activity.A && !activity.t && isEmpty) {
                    activity.a.visibility = View.GONE
                    activity.c.visibility = View.VISIBLE
                } else {
                    activity.c.visibility = View.GONE
                }
                activity.tazusawaru()
                activity.miwatasu()

                s.toString()
            }
            0-> {
            }
        }
    }
}
