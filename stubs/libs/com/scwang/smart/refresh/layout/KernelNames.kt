// Not a stand-in: SmartRefreshLayout is the served library (io.github.scwang90:refresh-layout-kernel).
// app/holder/ViewStateHolder copies the layout's refresh kernel (its spinner moves and state changes)
// and reads the layout's fields and helpers under build-time names; here those names point at the
// real members. The members are protected, so this file sits in the layout's package.
package com.scwang.smart.refresh.layout

import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import android.graphics.Paint
import android.view.animation.Interpolator

var SmartRefreshLayout.misuzu
    get() = mSpinner
    set(value) { mSpinner = value }
val SmartRefreshLayout.g0 get() = mState
val SmartRefreshLayout.h0 get() = mViceState
val SmartRefreshLayout.a0 get() = mRefreshHeader
val SmartRefreshLayout.b0 get() = mRefreshFooter
val SmartRefreshLayout.c0 get() = mRefreshContent
var SmartRefreshLayout.d0: Paint?
    get() = mPaint
    set(value) { mPaint = value }
val SmartRefreshLayout.f0 get() = mKernel
var SmartRefreshLayout.j0
    get() = mHeaderBackgroundColor
    set(value) { mHeaderBackgroundColor = value }
var SmartRefreshLayout.k0
    get() = mFooterBackgroundColor
    set(value) { mFooterBackgroundColor = value }
val SmartRefreshLayout.f get() = mReboundInterpolator
val SmartRefreshLayout.tsugeru get() = mReboundDuration
val SmartRefreshLayout.h get() = mEnableRefresh
val SmartRefreshLayout.i get() = mEnableLoadMore
val SmartRefreshLayout.j get() = mEnableClipHeaderWhenFixedBehind
val SmartRefreshLayout.k get() = mEnableClipFooterWhenFixedBehind
val SmartRefreshLayout.l get() = mEnableHeaderTranslationContent
val SmartRefreshLayout.m get() = mEnableFooterTranslationContent
val SmartRefreshLayout.n get() = mEnableFooterFollowWhenNoMoreData
/** Under its own name: the build-time name z is View's z on a layout. */
val SmartRefreshLayout.footerNoMoreData get() = mFooterNoMoreData
val SmartRefreshLayout.A get() = mFooterNoMoreDataEffective
val SmartRefreshLayout.M get() = mHeaderHeight
val SmartRefreshLayout.O get() = mFooterHeight
val SmartRefreshLayout.Q get() = mHeaderInsetStart
val SmartRefreshLayout.R get() = mFooterInsetStart
val SmartRefreshLayout.S get() = mHeaderMaxDragRate
val SmartRefreshLayout.T get() = mFooterMaxDragRate
val SmartRefreshLayout.U get() = mHeaderTriggerRate
val SmartRefreshLayout.V get() = mFooterTriggerRate
val SmartRefreshLayout.hanabira get() = mHeaderTranslationViewId
val SmartRefreshLayout.realize get() = mFooterTranslationViewId
/** The x of the last touch. */
val SmartRefreshLayout.meihaku get() = mLastTouchX
/** The margins a header or footer without its own layout params is measured with. */
val SmartRefreshLayout.t0 get() = SmartRefreshLayout.sDefaultMarginLP

fun SmartRefreshLayout.meihaku(state: RefreshState) = notifyStateChanged(state)
fun SmartRefreshLayout.tsuusetsu(enable: Boolean) = isEnableRefreshOrLoadMore(enable)
fun SmartRefreshLayout.miwatasu(enable: Boolean, component: RefreshComponent?) = isEnableTranslationContent(enable, component)
fun SmartRefreshLayout.kaori(endSpinner: Int, startDelay: Int, interpolator: Interpolator?, duration: Int) =
    animSpinner(endSpinner, startDelay, interpolator, duration)
fun SmartRefreshLayout.setStateRefreshing(notify: Boolean) = setStateRefreshing(notify)
fun SmartRefreshLayout.setStateLoading(notify: Boolean) = setStateLoading(notify)
fun SmartRefreshLayout.setViceState(state: RefreshState) = setViceState(state)

val RefreshState.opening get() = isOpening
val RefreshState.finishing get() = isFinishing
val RefreshState.dragging get() = isDragging
val SpinnerStyle.scales get() = scale
fun RefreshComponent.supportsHorizontalDrag() = isSupportHorizontalDrag
