package feedback

import android.widget.EditText
import B7.FeedbackHintData
import com.dratedor.pay.feedback.FeedbackActivity

/**
 * The feedback page's option listener (branch 0 of the merged DispatchLambda, which stays out of
 * the build): the chosen option's hint goes into the text field, or the default hint when the
 * choice was cleared, then the submit button is refreshed.
 */
class OptionSelectListener(private val kind: Int, private val activity: FeedbackActivity) : (FeedbackHintData?) -> Unit {
    override fun invoke(option: FeedbackHintData?) {
        (activity.contentEdit.value as EditText?)?.setHint(option?.hintStringId ?: 2131755581)
        FeedbackActivity.updateSubmitState(activity)
    }
}
