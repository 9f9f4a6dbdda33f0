/*
 * Collects subscription info from the user view model and hands each state, with the activity, to
 * SubscribeInfoHandler.
 */
package M6

import com.dratedor.oversea.comic.ui.home.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainActivity.bootCoroutine() {
    userViewModel.subscribeInfo.collectLatest { state ->
        SubscribeInfoHandler(state, this)
    }
}
