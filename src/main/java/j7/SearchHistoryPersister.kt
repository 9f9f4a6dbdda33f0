package j7

import store.DataStoreUtils

class SearchHistoryPersister : suspend () -> Unit {
    /**
     * Overwrites the s_app_search_history entry; completion carries no result value.
     */
    override suspend fun invoke() {
        DataStoreUtils.putString("", "s_app_search_history")
    }
}
