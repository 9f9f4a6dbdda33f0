/*
 * Waits two seconds without blocking the thread, then returns the repository's recommendation
 * result as Any?.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel
import kotlinx.coroutines.delay

suspend fun loadRecommendAfterDelay(viewModel: UserViewModel): Any? {
    delay(2000)
    return viewModel.repository.loadRecommend()
}
