/*
 * Runs the home page: a linear RecyclerView under a pull-to-refresh layout, fed by LiveData
 * observers and flow collectors that are registered against the view lifecycle once the view is
 * ready. Bus events arrive through onEvent and either reload or refresh the popular view model, or
 * add or remove a single notification row in the list. Coupon state is shared with the
 * onCouponUpdate extension through the public coupon and couponSecondDialog fields. A coupon is
 * requested on resume or on being shown again only when none is held and more than five seconds
 * have passed since the last request window opened.
 */
package O6

import com.drake.brv.utils.RecyclerUtils as kana_2
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter as tanaka_2
import com.drake.statelayout.StateLayout
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeNotification
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.user.UserViewModel
import state.AppState
import com.dratedor.oversea.comic.databinding.FragmentHomeBinding
import B6.BaseEvent as MessageEvent
import kotlinx.coroutines.launch
import listeners.RefreshListener as RefreshListeners
import state.StateHandler
import res.ResUtils

/**
 * 首页
 */
class HomeFragment : BaseHiltFragment<FragmentHomeBinding>() {
    /**
     * Each view model is scoped to this fragment through viewModels, so the getters, observers and
     * collectors below all share the same instances.
     */
    private val popularModel by viewModels<PopularViewModel>()
    private val couponModel by viewModels<CouponViewModel>()
    private val userModel by viewModels<UserViewModel>()
    var couponFirstDialog: BasePopupView? = null
    lateinit var couponSecondDialog: BasePopupView
    /**
     * Set by onCouponUpdate when a received coupon arrives; while it is non-null, onResume and
     * onHiddenChanged skip requestCoupon.
     */
    var coupon: Coupon? = null
    /**
     * Wall-clock millis at which the last coupon request window opened; starting at 0 means the
     * first check always passes.
     */
    var lastShowTime = 0L
    fun getCouponViewModel(): CouponViewModel = couponModel
    fun getPopularViewModel(): PopularViewModel = popularModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated() {
        binding.srlStateLayout.stateChangedHandler = StateHandler(0)
        StateLayout.shiori(binding.srlStateLayout, "HomePage", 6)
        getPopularViewModel().loadFinished()
    }

    override fun onEvent(event: MessageEvent) {
        super.onEvent(event)
        when (event.code) {
            1090 -> {
                getPopularViewModel().loadFinished()
            }
            // Events 1023 and 1025 share one branch, and both only refresh the recommendations.
            1023, 1025 -> {
                getPopularViewModel().refreshRecommend()
            }
            1056 -> {
                // Event 1056 must carry a Boolean as its data, or this cast throws.
                val isVisible = event.data as Boolean
                setNotificationVisible(isVisible)
            }
        }
    }

    override fun onViewReadyHook() {
        // distinctUntilChanged lets only changed user info reach handler kind 0; every observer is
        // bound to viewLifecycleOwner, so it stops when the view is destroyed.
        AppState.userInfo.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer(HomeObservers(this, 0)))
        getPopularViewModel().recommendList
            .observe(viewLifecycleOwner, Observer(HomeObservers(this, 1)))
        getPopularViewModel().risingListAlias
            .observe(viewLifecycleOwner, Observer(HomeObservers(this, 2)))
        getPopularViewModel().rankList
            .observe(viewLifecycleOwner, Observer(HomeObservers(this, 3)))
        getPopularViewModel().hotTagListAlias
            .observe(viewLifecycleOwner, Observer(HomeObservers(this, 4)))
        getPopularViewModel().couponInfo
            .observe(viewLifecycleOwner, Observer(HomeObservers(this, 5)))
        // Each collector runs in the view's lifecycleScope and is cancelled with the view; collect
        // suspends, so every flow needs its own launch to run alongside the others.
        viewLifecycleOwner.lifecycleScope.launch {
            getCouponViewModel().receivedFlow.collect {
                onCouponUpdate(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission triggers a recommendation refresh, with no comparison against the
            // previous user info.
            userModel.userInfo.collect {
                getPopularViewModel().refreshRecommend()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            UserEventCollector(this@HomeFragment).collect()
        }
    }

    override fun setupViews() {
        kana_2.linear(binding.rv)
        kana_2.e(binding.rv, HomeActions(this, 9))
        tanaka_2.liyuu(kana_2.bindingAdapter(binding.rv), ResUtils.getString(R.string.tagTitle), true, 2)
        binding.srl.setOnRefreshListener(RefreshListeners(9, this))
    }

    override fun onResume() {
        super.onResume()
        //5秒内只请求一次优惠券
        if (System.currentTimeMillis() - lastShowTime > 5000) {
            lastShowTime = System.currentTimeMillis()
            if (coupon == null) {
                getCouponViewModel().requestCoupon()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only reacts when shown again while the fragment is resumed.
        if (!hidden && isResumed) {
            //5秒内只请求一次优惠券
            if (System.currentTimeMillis() - lastShowTime > 5000) {
                lastShowTime = System.currentTimeMillis()
                if (coupon == null) {
                    getCouponViewModel().requestCoupon()
                }
            }
        }
    }

    /**
     * 跳转阅读页面
     */
    fun openReadPage(recommend: Recommend) {
        val intent = Intent(requireContext(), ReadActivity::class.java)
        // Both ids are sent as strings, whatever their type on Recommend.
        intent.putExtra(
            "comic_id",
            recommend.bookId.toString()
        )
        intent.putExtra(
            "chapter_id",
            recommend.chapterId.toString()
        )
        intent.putExtra("enter_from", "homePage")
        startActivity(intent)
    }

    /**
     * 打开跳转页面的
     */
    fun openSeeMore(title: String, id: String) {
        val intent = Intent(requireContext(), SeeMoreActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("id", id)
        startActivity(intent)
    }

    /**
     * 锚点到顶部
     */
    fun scrollToTop() {
        // Any exception from scrolling is printed and swallowed, so callers never see a failure.
        try {
            binding.rv.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 控制通知的显示与否
     */
    fun setNotificationVisible(visible: Boolean) {
        // Only a NullPointerException from the list work is caught and printed; other exceptions
        // reach the caller.
        try {
            if (visible) {
                // indexOfFirst gives -1 when no TypeNotification is present, so the row is added
                // only when it is absent and is never duplicated.
                val isContain = kana_2.mutable(binding.rv).indexOfFirst { it is TypeNotification } != -1
                if (!isContain) {
                    //新增
                    kana_2.addModels(
                        binding.rv,
                        listOf(
                            TypeNotification()
                        ),
                        true,
                        2
                    )
                    scrollToTop()
                }
            } else {
                // takeIf turns the -1 "not found" result into null, so removal runs only when a
                // notification row exists.
                val notificationPosition =
                    kana_2.mutable(binding.rv).indexOfFirst { it is TypeNotification }
                        .takeIf { it != -1 }
                if (notificationPosition != null) {
                    kana_2.mutable(binding.rv).removeAt(notificationPosition)
                    // The adapter is told after the list has changed, at the same position, so the
                    // RecyclerView's rows match the data again.
                    kana_2.bindingAdapter(binding.rv).notifyItemRemoved(notificationPosition)
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /** The page's view model, under the name the list callbacks read it by. */
    @get:JvmName("popularViewModelValue")
    val popularViewModel: PopularViewModel get() = popularModel

    /** The coupon countdown; the finish callback (HomeClickLambda kind 0) drops it. */
    var countdown: com.drake.net.time.Interval? = null

    /** The subscription-expired dialog, made once on attach (BaseHiltFragment.injectIfNeeded). */
    lateinit var subscribeExpiredDialog: BasePopupView

    /** The user view model; its subscription info goes to SubscribeInfoHandler. */
    fun subscribeViewModel(): UserViewModel = userModel
}
