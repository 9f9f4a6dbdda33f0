/*
 * Encodes the keyword list and stores it under the search-history key.
 */
package j7

import codec.SearchHistoryCodec
import app.comic.task.LoginUtils

class SearchHistorySaver(private val list: List<String>) {
    suspend fun save() {
        val k = SearchHistoryCodec.encode(list)
        LoginUtils.saveValue(k, "s_app_search_history")
    }
}
