package com.dratedor.oversea.comic.ui.coupon

import B6.ApiViewModel
import com.dratedor.oversea.comic.model.SubscribeInfo
import data.CollectRepository
import flow.FlowUtils
import kotlinx.coroutines.flow.SharedFlow
import state.FlowState

/**
 * Each request publishes its result on its own shared flow and emits null on failure, so
 * collectors must handle a null value.
 */
class CouponViewModel(val repository: CollectRepository) : ApiViewModel() {

    val _loadFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val loadState = FlowState(1, _loadFlow)

    val _refreshFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val refreshState = FlowState(1, _refreshFlow)

    val _detailFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val exchangeState = FlowState(1, _detailFlow)

    val _claimFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val claimState = FlowState(1, _claimFlow)

    val _redeemFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val redeemState = FlowState(1, _redeemFlow)

    val _useFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val useState = FlowState(1, _useFlow)

    val _pageFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val pageState = FlowState(1, _pageFlow)

    // 对外只暴露只读的 SharedFlow
    val _subscribeFlow = FlowUtils.createSharedFlow(0, 0, 7)
    val subscribeSharedFlow: SharedFlow<SubscribeInfo> = _subscribeFlow as SharedFlow<SubscribeInfo>

    fun loadCoupons() {
        request(
            { },
            { repository.queryCoupons() },
            success = { _loadFlow.emit(it) },
            error = { _loadFlow.emit(null) }
        )
    }

    fun useCoupon(couponId: Boolean) = request(
        { },
        { repository.useCoupon(couponId) },
        success = { _useFlow.emit(it) },
        error = { _useFlow.emit(null) }
    )

    /**
     * Visibility results go out on the page flow, which pageState reads.
     */
    fun toggleVisibility(visible: Boolean) = request(
        { },
        { repository.toggleCouponVisibility(visible) },
        success = { _pageFlow.emit(it) },
        error = { _pageFlow.emit(null) }
    )

    /**
     * Received coupons are published on the flow behind exchangeState, not a flow of their own.
     */
    fun fetchReceivedCoupons() {
        request(
            { },
            { repository.fetchReceivedCoupon() },
            success = { _detailFlow.emit(it) },
            error = { _detailFlow.emit(null) }
        )
    }
}
