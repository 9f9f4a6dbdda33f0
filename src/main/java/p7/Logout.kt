package p7

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.user.UserViewModel
import kotlin.coroutines.Continuation

/** The logout the settings screen's quit dialog runs on the user view model: the server request. */
class LogoutRequest(val viewModel: UserViewModel, completion: Continuation<Any?>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = RetrofitClient.apiService.logout().apiData()
}

/** Its answer: the user is forgotten here (state, stored entry) and the signed-out status goes out. */
class LogoutSuccess(val viewModel: UserViewModel, completion: Continuation<Any?>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) = viewModel.fetchUserInfo()
}

/** Its last step, after success or failure: the dialog is already gone, so nothing is left to do. */
class LogoutFinish(val viewModel: UserViewModel, completion: Continuation<Any?>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
