package com.dratedor.oversea.comic.ui.launcher

import B6.ApiViewModel
import data.ComicRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import startup.LauncherComplete
import startup.LauncherErrorHandler
import startup.LauncherFailureHandler
import startup.LauncherRequest
import startup.LauncherStart
import startup.LauncherSuccess

class LauncherViewModel(
    val repository: ComicRepository
) : ApiViewModel() {
    /**
     * A MutableSharedFlow with default settings keeps no replay, so values emitted before anything
     * collects are lost.
     */
    val _intent = MutableSharedFlow<Int>()
    val intent = _intent.asSharedFlow()

    /**
     * Passes the error and failure handlers the same first argument, 1.
     */
    fun loadLaunchData() {
        launchRequest(
            LauncherRequest(this, null),
            LauncherSuccess(this, null),
            LauncherErrorHandler(1, null),
            LauncherFailureHandler(1, null),
            LauncherStart(this, null),
            LauncherComplete(this, null)
        )
    }
}
