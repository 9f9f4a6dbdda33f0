/*
 * Holds the feedback repository and loadState; any value sent to _loadFlow makes FeedbackActivity
 * close.
 */
package com.dratedor.oversea.comic.ui.feedback

import B6.ApiViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import remote.FeedbackRepository

class FeedbackViewModel(val repository: FeedbackRepository) : ApiViewModel() {

    val _loadFlow = MutableSharedFlow<Any?>()
    val loadState = _loadFlow.asSharedFlow()
}
