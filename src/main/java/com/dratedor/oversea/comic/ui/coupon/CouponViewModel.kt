package com.dratedor.oversea.comic.ui.coupon

import B6.ApiViewModel
import com.dratedor.oversea.comic.model.SubscribeInfo
import J6.FetchCouponLambda
import J6.OnCouponErrorLambda
import J6.RefreshCouponLambda
import J6.ResetCouponLambda
import J6.SaveCouponLambda
import J6.ShowCouponLambda
import J6.ToggleCouponLambda
import J6.UseCouponLambda
import com.dratedor.oversea.comic.model.Coupon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import repository.CollectRepository

/**
 * Each request publishes its result on its own shared flow and emits null on failure, so
 * collectors must handle a null value.
 */
class CouponViewModel(val repository: CollectRepository) : ApiViewModel() {

    val _loadFlow = MutableSharedFlow<Any?>()
    val loadState = _loadFlow.asSharedFlow()

    val _refreshFlow = MutableSharedFlow<Any?>()
    val refreshState = _refreshFlow.asSharedFlow()

    val _detailFlow = MutableSharedFlow<Any?>()
    val exchangeState = _detailFlow.asSharedFlow()

    val _claimFlow = MutableSharedFlow<Any?>()
    val claimState = _claimFlow.asSharedFlow()

    val _redeemFlow = MutableSharedFlow<Any?>()
    val redeemState = _redeemFlow.asSharedFlow()

    val _useFlow = MutableSharedFlow<Any?>()
    val useState = _useFlow.asSharedFlow()

    val _pageFlow = MutableSharedFlow<Any?>()
    val pageState = _pageFlow.asSharedFlow()

    // 对外只暴露只读的 SharedFlow
    val _subscribeFlow = MutableSharedFlow<Any?>()
    val subscribeSharedFlow: SharedFlow<SubscribeInfo> = _subscribeFlow as SharedFlow<SubscribeInfo>

    fun loadCoupons() {
        request(
            { repository.queryCoupons() },
            onSuccess = { _loadFlow.emit(it) },
            onError = { _loadFlow.emit(null) }
        )
    }

    fun useCoupon(couponId: Boolean) = request(
        { repository.useCoupon(couponId) },
        onSuccess = { _useFlow.emit(it) },
        onError = { _useFlow.emit(null) }
    )

    /**
     * Visibility results go out on the page flow, which pageState reads.
     */
    fun toggleVisibility(visible: Boolean) = request(
        { repository.toggleCouponVisibility(visible) },
        onSuccess = { _pageFlow.emit(it) },
        onError = { _pageFlow.emit(null) }
    )

    /**
     * Received coupons are published on the flow behind exchangeState, not a flow of their own.
     */
    fun fetchReceivedCoupons() {
        request(
            { repository.fetchReceivedCoupon() },
            onSuccess = { _detailFlow.emit(it) },
            onError = { _detailFlow.emit(null) }
        )
    }

    /** The coupon on offer: home, the main screen and the reader show it; null hides it. */
    val _couponFlow = MutableSharedFlow<Coupon?>()
    val couponFlow = _couponFlow.asSharedFlow()

    /** The coupon offered for a chapter the reader could not open. */
    val _progress = MutableSharedFlow<Coupon?>()
    val progress = _progress.asSharedFlow()

    /** forChapter sends the coupon to progress (a locked chapter waits on it), else to couponFlow. */
    fun loadCoupon(forChapter: Boolean = false) = request(
        { FetchCouponLambda(this) },
        { ShowCouponLambda(this, it, forChapter) },
        onError = { ToggleCouponLambda(this, it, forChapter) }
    )

    fun refreshCoupons(showLoading: Boolean) = request(
        { RefreshCouponLambda(this) },
        { SaveCouponLambda(this, it) },
        onError = { OnCouponErrorLambda(this, it) },
        showLoading = showLoading
    )

    /** The user changed: the coupon on offer is asked for again. */
    fun updateState(showLoading: Boolean) = refreshCoupons(showLoading)

    /** A pay was cancelled: the coupons received for it are asked for (the reader's first-coupon popup). */
    @Suppress("UNUSED_PARAMETER")
    fun onPayCancelled(fromRead: Boolean) = fetchReceivedCoupons()

    /** Asks the server for the coupon it offers this user. */
    fun requestCoupon() = request(
        { repository.receiveCoupon() },
        { UseCouponLambda(this, it) },
        onError = { ResetCouponLambda(this, it) }
    )

    /** The reader's names: coupons received after a cancelled pay (first-coupon popup), and the coupon on offer. */
    val couponState get() = exchangeState
    val payDialogEvent get() = couponFlow

    /** The repository under the name the coupon steps (J6) read it by. */
    val collectRepository: CollectRepository get() = repository

    /** The coupon entry is to be shown (showFlow) or hidden (hideFlow). */
    val showFlow = MutableSharedFlow<Any?>()
    val hideFlow = MutableSharedFlow<Any?>()

    /** The answer to requestCoupon, which the home tab reads; it reloads couponFlow when no coupon came in. */
    val receivedFlow = MutableSharedFlow<Coupon?>()
}
