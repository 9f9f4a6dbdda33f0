/*
 * Fetches release-version data for a version name and channel through the shared repository.
 */
package M6

import com.dratedor.oversea.comic.ui.home.MainViewModel

internal suspend fun MainViewModel.loadReleaseVersion(versionName: String, channel: String) =
    AppApiRepository.fetchReleaseVersion(versionName, channel)
