/*
 * Fetches exit-retention data for the given source through the shared repository.
 */
package M6

import com.dratedor.oversea.comic.ui.home.MainViewModel

internal suspend fun MainViewModel.loadExitRetention(source: String) =
    AppApiRepository.fetchExitRetention(source)
