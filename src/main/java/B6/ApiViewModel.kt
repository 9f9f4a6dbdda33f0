package B6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apputil.AppHolder
import com.google.android.gms.internal.measurement.z0_2
import com.google.gson.JsonParseException
import com.dratedor.oversea.comic.api.ApiException
import com.dratedor.oversea.comic.api.FlowException
import core.PrefEdit
import ext.ContextKit
import state.AppState
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import loading.LoadingHost
import network.NetworkException
import ui.MessageUtil
import x8.b_2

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
                    msg = ContextKit.getString(2131755441)
                    MessageUtil.show(msg)
                }

                e is ConnectException || e is SocketTimeoutException || e is UnknownHostException || e is NetworkException ||
                        e is InterruptedIOException || e is SocketException -> {
                    if (!showToast) return
                    msg = ContextKit.getString(2131755527)
                    MessageUtil.show(msg)
                }

                e is ApiException -> {
                    // A 401 always clears the stored user, whatever showToast is; only the toast
                    // is gated.
                    if (e.code == 401) {
                        // 401: 清除用户登录信息
                        AppState.user = null
                        AppState.userInfo.update(null)
                        z0_2.tamako(ContextKit.dataStore(AppHolder.getApp()), PrefEdit(null, "", "s_app_user_info"))
                        if (showToast) {
                            msg = ContextKit.getString(2131755173)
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
                        msg = ContextKit.getString(2131755531) + " : ${e.message}"
                        MessageUtil.show(msg)
                    }

                }
            }
        }

        @JvmStatic
        fun <T> launchRequest(
            viewModel: ApiViewModel,
            block: suspend () -> T,
            success: suspend (T) -> Unit,
            loading: LoadingHost? = null,
            onBegin: (suspend () -> Unit)? = null,
            onFinish: (suspend () -> Unit)? = null,
            onFailure: (suspend (Exception) -> Unit)? = null,
            showToast: Boolean = false
        ): Job {
            val scope = viewModel.viewModelScope
            // Tied to viewModelScope, so the request is cancelled when the ViewModel is cleared.
            return scope.launch(b_2.kazuya) {
                flow {
                    // A failing block is handled here and emits nothing, so success is not called
                    // and the flow still completes normally.
                    try {
                        emit(block())
                    } catch (e: Exception) {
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
}
