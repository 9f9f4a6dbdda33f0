package com.dratedor.oversea.comic.ui.feedback

import B6.ApiViewModel
import flow.FlowUtils
import remote.FeedbackRepository
import state.FlowState

class FeedbackViewModel(val repository: FeedbackRepository) : ApiViewModel() {

    /**
     * FeedbackActivity writes the submit result here and watches loadState to close.
     */
    val _loadFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val loadState = FlowState(1, _loadFlow)
}
