package app.feedback

import app.common.getStringOrEmpty
import B5.ToastUtils
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.feedback.FeedbackViewModel
import kotlin.coroutines.Continuation

// The comic feedback page's submission (ThrottledClickListener kind 1): the request, its failure and its end.

/** Posts the text and the address the user gave (around/feedback). */
class FeedbackSubmitBlock(val viewModel: FeedbackViewModel, val content: String, val email: String, c: Continuation<*>?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.repository.submitFeedback(content, email)
}

/** A failed submission is told to the user. */
class FeedbackErrorBlock(val viewModel: FeedbackViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = ToastUtils.show(getStringOrEmpty(R.string.failed))
}

/** The submission's end, whatever its answer: the page watches loadState and closes. */
class FeedbackFinallyBlock(val viewModel: FeedbackViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = viewModel._loadFlow.emit(Unit)
}
