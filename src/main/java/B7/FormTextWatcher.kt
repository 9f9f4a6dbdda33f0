/*
 * One TextWatcher serves several screens and picks its behavior by type in afterTextChanged. Type
 * 0 updates a feedback activity's count hint and submit state, while types 1 and 2 write a
 * formatted character count into a binding. Types 3 and 4 throw, 5 does nothing, and any other
 * value resets a bind-email dialog's input color. context is cast to the class that matches type,
 * so a mismatch throws ClassCastException. beforeTextChanged does nothing, and onTextChanged
 * throws for type 5.
 */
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
import app.binding.EditorBinding as AccountDeleteBinding
import com.dratedor.oversea.comic.databinding.ActivityFeedbackBinding as FeedbackBinding

class FormTextWatcher(private val type: Int, private val context: Any) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when(type) {
            0 -> { val activity = context as FeedbackActivity
                // Null text counts as zero; for example, 37 characters shows "37/200".
                val text = "${s?.length ?: 0}/200"
                (activity.hintView.value as android.widget.TextView).text = text
                FeedbackActivity.updateSubmitState(activity)
            }
            1 -> { val activity = context as ComicFeedbackActivity
                // 2131755134: R.string.app_comic_edit_char_num
                (activity.binding() as FeedbackBinding).charCount.text =
                    String.format(activity.getString(2131755134), s?.length ?: 0)
            }
            2 -> {
                // Uses the same string resource as type 1 for the count format.
                val activity = context as AccountDeleteActivity
                (activity.binding() as AccountDeleteBinding).text3.text =
                    String.format(activity.getString(2131755134), s?.length ?: 0)
            }
            // Material's password toggle (its end icon) and TextInputLayout's own watcher (label,
            // counter, placeholder) update through members the library keeps internal.
            3 -> throw UnsupportedOperationException("Material's password toggle watcher: library internal")
            4 -> throw UnsupportedOperationException("TextInputLayout's text watcher: library internal")
            5 -> {
            }
            else -> {
                val activity = context as BindEmailDialog
                // bindPending works as a one-shot flag: the first edit after it is set restores
                // the normal text color and clears it, and later edits skip this.
                if (activity.bindPending) {
                    activity.bindPending = false
                    (activity.binding.inputView as ShapeEditText).setTextColor(Color.parseColor("#232323"))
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
            // AppCompat SearchView's own watcher: its query and button updates are private to the view.
            5 -> throw UnsupportedOperationException("AppCompat SearchView's text watcher: library internal")
            0-> {
            }
        }
    }
}
