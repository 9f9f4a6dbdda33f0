/*
 * Suspending task that saves a value under the s_app_search_history key through LoginUtils.
 */
package j7

import app.comic.task.LoginUtils

class SearchHistoryPersister : suspend () -> Unit {
    override suspend fun invoke() {
        LoginUtils.saveValue("", "s_app_search_history")
    }
}
