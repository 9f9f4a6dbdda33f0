package base

import B6.ApiViewModel
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Job

/**
 * ApiViewModel.launchRequest in the form the Java request callers use: the request and its answer
 * are compiled suspend lambdas (Function1 over the continuation, Function2 over the result and the
 * continuation), and the last argument is the mask of arguments left at their defaults (the values
 * passed for those are the defaults: null, false).
 */
object ViewModelExt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun request(
        viewModel: ApiViewModel,
        block: Any,
        success: Any,
        loading: Any?,
        onBegin: Any?,
        onFinish: Any?,
        onFailure: Any?,
        showToast: Boolean,
        mask: Int,
    ): Job = ApiViewModel.launchRequest(
        viewModel,
        block as suspend () -> Any?,
        success as suspend (Any?) -> Unit,
        loading as BasePopupView?,
        onBegin as (suspend () -> Unit)?,
        onFinish as (suspend () -> Unit)?,
        onFailure as (suspend (Exception) -> Unit)?,
        showToast,
    )
}
