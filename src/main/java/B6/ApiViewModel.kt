package B6

import request.launchRequest as launchBlocks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.common.comicDataStore
import app.common.getStringOrEmpty
import com.dratedor.oversea.comic.App
import com.google.gson.JsonParseException
import com.dratedor.oversea.comic.api.ApiException
import com.dratedor.oversea.comic.api.FlowException
import state.AppState
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.lxj.xpopup.core.BasePopupView
import B5.ToastUtils as MessageUtil

open class ApiViewModel() : ViewModel() {
    /**
     * 统一的 API 请求处理,网络错误处理
     */
    companion object{
        @JvmStatic
        suspend fun handleError(
            viewModel: ApiViewModel,
            e: Exception,
            showToast: Boolean
        ) {
            // Every exception is printed, even when no toast is shown.
            e.printStackTrace()
            var msg = ""
            when {
                e is JsonParseException -> {
                    if (!showToast) return
                    msg = getStringOrEmpty(2131755441)
                    MessageUtil.show(msg)
                }

                e is ConnectException || e is SocketTimeoutException || e is UnknownHostException ||
                        e is InterruptedIOException || e is SocketException -> {
                    if (!showToast) return
                    msg = getStringOrEmpty(2131755527)
                    MessageUtil.show(msg)
                }

                e is ApiException -> {
                    // A 401 always clears the stored user, whatever showToast is; only the toast
                    // is gated.
                    if (e.code == 401) {
                        // 401: 清除用户登录信息
                        // A guest's 401 clears no user: telling the screens "no user" again would ask
                        // them for a second login.
                        val signedIn = AppState.user != null
                        AppState.user = null
                        if (signedIn) AppState.userInfo.update(null)
                        App.instance.comicDataStore.edit { it[stringPreferencesKey("s_app_user_info")] = "" }
                        if (showToast) {
                            msg = getStringOrEmpty(2131755173)
                            MessageUtil.show(msg)
                        }
                    } else {
                        if (!showToast) return
                        // For example code 500 with msg "Server error" shows "500:Server error".
                        msg = "${e.code}:${e.msg}"
                        MessageUtil.show(msg)
                    }
                }

                else -> {
                    // FlowException and coroutine cancellation never produce a toast, so errors
                    // wrapped by the catch below stay silent.
                    if(e !is FlowException && e !is CancellationException){
                        if (!showToast) return
                        msg = getStringOrEmpty(2131755531) + " : ${e.message}"
                        MessageUtil.show(msg)
                    }

                }
            }
        }

        /**
         * The call with every argument given, as compiled callers make it (feedback.DispatchLambda
         * kind 15): the blocks are suspend lambdas written as classes, called in their own shape
         * (request.launchRequest); mask marks the arguments left at their defaults. The block in the
         * onFinish slot is a reset to the empty value (l7.RefreshAccountCoroutine): run after the
         * answer it would wipe it, so it runs as the request starts.
         */
        @JvmStatic
        fun launchRequest(
            viewModel: ApiViewModel,
            block: Any,
            success: Any,
            loading: BasePopupView?,
            onBegin: Any?,
            onFinish: Any?,
            onFailure: Any?,
            showToast: Boolean,
            mask: Int
        ): Job = viewModel.launchBlocks(block, success, onFailure, onBegin ?: onFinish, if (onBegin == null) null else onFinish, showToast)

        @JvmStatic
        fun <T> launchRequest(
            viewModel: ApiViewModel,
            block: suspend () -> T,
            success: suspend (T) -> Unit,
            loading: BasePopupView? = null,
            onBegin: (suspend () -> Unit)? = null,
            onFinish: (suspend () -> Unit)? = null,
            onFailure: (suspend (Exception) -> Unit)? = null,
            showToast: Boolean = false
        ): Job {
            val scope = viewModel.viewModelScope
            // Tied to viewModelScope, so the request is cancelled when the ViewModel is cleared.
            return scope.launch(Dispatchers.Main) {
                // The token the request goes out with: a 401 answered for it does not clear a newer sign-in.
                val token = AppState.user?.accessToken
                flow {
                    // A failing block is handled here and emits nothing, so success is not called
                    // and the flow still completes normally.
                    try {
                        emit(block())
                    } catch (e: Exception) {
                        if (e !is ApiException || e.code != 401 || token == AppState.user?.accessToken)
                            handleError(viewModel, e, showToast)
                        onFailure?.invoke(e)
                    }
                }.onStart {
                    // onBegin runs before block, and onFinish runs after success, failure or
                    // cancellation alike.
                    onBegin?.invoke()
                }.catch { e ->
                    // 流中的异常统一包装为 FlowException
                    e.printStackTrace()
                    // Any Throwable reaching catch is wrapped, so handleError stays silent but
                    // onFailure still receives it.
                    val error = FlowException(e.message ?: e.toString())
                    handleError(viewModel, error, showToast)
                    onFailure?.invoke(error)
                }.onCompletion {
                    onFinish?.invoke()
                }.collect {
                    success(it)
                }
            }
        }
    }

    /**
     * The form the view models and screens call: request runs first, onSuccess gets its result,
     * onError any failure; showLoading asks for failures to be shown to the user.
     */
    fun <T> launchRequest(
        request: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: (suspend (Exception) -> Unit)? = null,
        onStart: (suspend () -> Unit)? = null,
        onComplete: (suspend () -> Unit)? = null,
        showLoading: Boolean = false
    ): Job = launchRequest(this, request, onSuccess, null, onStart, onComplete, onError, showLoading)

    /**
     * launchRequest with steps written as Java suspend lambdas (the search screen's j7 steps), in
     * the named form the screens call: each is called in its own shape, and a step handed in the
     * onComplete slot runs as the request starts, as in the compiled form above.
     */
    fun launchRequest(
        request: Any,
        onSuccess: Any,
        onError: Any? = null,
        onStart: Any? = null,
        onComplete: Any? = null,
        showLoading: Boolean = false
    ): Job = launchRequest(this, request, onSuccess, null, onStart, onComplete, onError, showLoading, 0)

    /** Same as launchRequest, under the name other callers use. */
    fun <T> request(
        request: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: (suspend (Exception) -> Unit)? = null,
        onStart: (suspend () -> Unit)? = null,
        onComplete: (suspend () -> Unit)? = null,
        showLoading: Boolean = false
    ): Job = launchRequest(request, onSuccess, onError, onStart, onComplete, showLoading)

    /** Same as launchRequest, in the form the home and shelf view models call. */
    fun <T> launch(
        main: suspend () -> T,
        success: suspend (T) -> Unit,
        catchError: (suspend (Exception) -> Unit)? = null,
        onFinish: (suspend () -> Unit)? = null,
        showLoading: Boolean = false
    ): Job = launchRequest(main, success, catchError, null, onFinish, showLoading)
}
