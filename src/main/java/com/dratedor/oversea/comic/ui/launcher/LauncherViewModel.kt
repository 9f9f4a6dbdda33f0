package com.dratedor.oversea.comic.ui.launcher

import B6.ApiViewModel
import com.dratedor.oversea.comic.model.Config
import d7.launcherConfigSuspend
import d7.launcherFetchSuspend
import data.ComicRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LauncherViewModel(
    val repository: ComicRepository
) : ApiViewModel() {
    /**
     * A MutableSharedFlow with default settings keeps no replay, so values emitted before anything
     * collects are lost.
     */
    val _intent = MutableSharedFlow<Int>()
    val intent = _intent.asSharedFlow()

    /** Each config request ends here: the config, or null when the request failed. */
    val configFlow = MutableSharedFlow<Config?>()

    /**
     * A failed request emits null, which LauncherCallback retries up to three times.
     */
    fun requestConfig() {
        launchRequest(
            { launcherFetchSuspend(this) as Config },
            { launcherConfigSuspend(this, it) },
            onError = { configFlow.emit(null) }
        )
    }
}
