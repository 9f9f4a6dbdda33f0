/*
 * Handles two feedback-screen buttons chosen by type: 0 closes the activity and any other value
 * submits. Submitting needs a selected option from the adapter and non-empty text. It then
 * disables the clicked view, posts ViewRunnable to run after 1000 ms, and launches
 * SubmitFeedbackTask with the option's type and the text on the background dispatcher.
 */
package B7

import android.view.View
import android.widget.EditText
import com.dratedor.pay.feedback.FeedbackActivity
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher

class FeedbackClickListener(val activity: FeedbackActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        when(type) {
            0 -> {
                activity.finish()
            }
            else -> {
                // The cast throws if the adapter isn't a FeedbackOptionAdapter; with no selection
                // the click does nothing.
                val selected = (activity.adapter.value as FeedbackOptionAdapter).getSelectedItem()
                if (selected != null) {
                    // Text is trimmed first, so input of only spaces counts as empty and nothing
                    // is sent.
                    val content: String = (activity.contentEdit.value as EditText?)?.text
                        ?.trim()
                        ?.toString() ?: ""
                    if (content.isNotEmpty()) {
                        println("text = $content")
                        if (v != null) {
                            v.postDelayed(ViewRunnable(4, v), 1000)
                            // 防止重复点击
                            v.setEnabled(false)
                        }
                        // 在协程中执行
                        CoroutineLauncher.launch(
                            CoroutineLauncher.defaultScope(),
                            CoroutineDispatchers.background,
                            0,
                            SubmitFeedbackTask(selected.type, content, activity, null),
                            2
                        )
                    }
                }
            }
        }
    }
}
