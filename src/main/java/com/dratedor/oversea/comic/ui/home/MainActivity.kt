/*
 * Runs the app's main tabbed screen. Five tab fragments share one container and are swapped by
 * hiding and showing them from the bottom navigation bar. On start it shows an update dialog
 * chosen by the config's version type, opens a pending deep link in the reader, fetches deferred
 * app-link data and hides or reveals the VIP zone tab. After that, bus events and LiveData
 * observers drive tab changes, Google and Facebook sign-in, coupon refreshes and the coupon,
 * subscription and VIP floating windows. An app-wide lifecycle observer pauses coupon countdowns
 * while the app is in the background and resumes them when it returns.
 */
package com.dratedor.oversea.comic.ui.home

import app.downgrade.Analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope

import B6.BaseActivity
import B6.BaseEvent as MessageEvent

import V6.HistoryCollectBlock as BookrackFragment


import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel
import com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel
import com.dratedor.oversea.comic.ui.user.UserViewModel
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.view.dialog.VipZoneGuideDialog

import dagger.hilt.internal.GeneratedComponentManager

import androidx.activity.result.contract.ActivityResultContracts

import floatview.CouponFloatView

import floatview.CouponSecondFloatView

import dagger.hilt.android.internal.managers.ActivityComponentManager

import app.binding.ActivityMainBinding

import B8.MultiplexLambda as FacebookLoginCallback

import com.petterp.floatingx.FloatingX as FloatWindows

import state.AppState

import com.google.android.gms.auth.api.signin.GoogleSignInClient as SignInClient

import com.lxj.xpopup.XPopup.Builder as FloatViewHelper

import N6.TabsFragment as HomeFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import I6.ActivityInitTask as ContextReadyListener

import M6.MainActionLambda as ClickActions
import M6.DistinctIdCoroutine
import M6.ActivityFlowCoroutine
import M6.FacebookLoginFailHandler as FacebookLoginFail
import M6.FacebookLoginCancelHandler as FacebookLoginSuccess
import M6.AdIdCoroutine
import M6.AppApiRepository as GoogleLoginResultCallback
import M6.MainActivityCallback as MainActions
import M6.MainNavListener
import M6.MainActivityRunnable as MainRunnables
import M6.bootCoroutine
import M6.TaskLambda as TaskCenterObserver
import M6.startupCoroutine

import U6.MineFragment

import J.CaptureLambda as StateObserver

import com.lxj.xpopup.core.PopupInfo as PopupOptions

import kotlin.jvm.internal.Ref.IntRef as FlagRef
import kotlin.jvm.internal.Ref.BooleanRef as ValueRef

import app.common.getStringOrEmpty

import M6.SignInRunnable

import com.facebook.applinks.DeferredLinkTask
import com.facebook.FacebookSdk as SdkSettings
import com.facebook.internal.Validate as Preconditions



import app.holder.ViewStateHolder as SubscriptionFloatView

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as HiltFactories
import androidx.viewbinding.ViewBindings as ViewLookup

import utils.StatusBarUtils as SystemBars

import floatview.CountdownJob

import app.comic.task.ActivityTracker as ActivityStack
import app.comic.task.LoginUtils as AppHelper
import floatview.CouponTimers

import video.VideoFragment as VideoZoneFragment

import floatview.VipFloatView

import c7.VipZoneFragment

/**
 * Also serves as a Hilt component holder. generatedComponent builds its ActivityComponentManager
 * lazily, on first request.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), GeneratedComponentManager<Any> {

    /**
     * Registered in the initializer so the listener is already in place when ComponentActivity
     * dispatches context-available callbacks during onCreate.
     */
    init {
        // Hilt injection once a context is available
        addOnContextAvailableListener(ContextReadyListener(this, 3))
    }

    /**
     * These delegates are lazy. They resolve through defaultViewModelProviderFactory, which is
     * overridden below with the Hilt activity factory, so every view model here is Hilt-provided
     * and created on first access.
     */
    val couponViewModel by viewModels<CouponViewModel>()

    val mainViewModel by viewModels<MainViewModel>()

    val taskCenterViewModel by viewModels<TaskCenterViewModel>()

    val updateViewModel by viewModels<UpdateViewModel>()

    val collectViewModel by viewModels<CollectViewModel>()

    /**
     * Both sign-in fields are assigned in initView. The launcher must be registered before the
     * activity reaches STARTED, as Activity Result API registration requires.
     */
    private lateinit var googleSignInClient: SignInClient

    private lateinit var googleLoginLauncher: ActivityResultLauncher<Intent>

    val userViewModel by viewModels<UserViewModel>()

    /**
     * True while showVipGuide has hidden the VIP zone tab. The next showVipGuide call that finds
     * the zone enabled clears it and shows the guide dialog.
     */
    private var vipGuideShown = false

    lateinit var vipFloatView: VipFloatView
    lateinit var couponFloatView: CouponFloatView
    /**
     * These nullable popups are read through the non-null getters at the end of the class, which
     * throw if they are still null.
     */
    var floatViewHelper: FloatViewHelper? = null
    var popupView: BasePopupView? = null

    lateinit var couponSecondFloatView: CouponSecondFloatView
    var secondPopupView: BasePopupView? = null

    lateinit var subscriptionFloatView: SubscriptionFloatView

    /**
     * Home is forced only on a fresh start. After recreation the FragmentManager restores the tab
     * fragments, and findOrCreateFragment reuses those instances.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            binding.navView.setSelectedItemId(R.id.menu_nav_home)
            // switchTab reads the lateinit fragments map that initView fills, so initView must
            // have run before this call.
            switchTab(R.id.menu_nav_home)
        }
    }

    /**
     * Builds the binding by hand. missingId tracks which required child lookup failed, so the
     * exception names it: if fragment_container is found but nav_view is not, missingId ends as
     * nav_view and its resource name is reported.
     */
    override fun createBinding(): ActivityMainBinding {
        val view = layoutInflater.inflate(2131427379, null, false)
        var missingId = R.id.fragment_container
        val container = ViewLookup.findChildViewById<View>(view, R.id.fragment_container) as FrameLayout?
        if (container != null) {
            missingId = R.id.nav_view
            val navView = ViewLookup.findChildViewById<View>(view, R.id.nav_view) as BottomNavigationView?
            if (navView != null) {
                return ActivityMainBinding(view as ConstraintLayout, container, navView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Wraps the default factory with Hilt's activity factory. This is what the viewModels
     * delegates above use.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return HiltFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Sets up sign-in and the tab fragments first, then the navigation bar, back handling,
     * config-driven dialogs, link handling and the deferred startup work.
     */
    override fun initView() {
        getWindow().setNavigationBarColor(Color.WHITE)
        this.googleSignInClient = AppHelper.createGoogleSignInClient(this)
        this.googleLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GoogleLoginResultCallback)
        // Keyed by menu item id, so switchTab can map a selected item straight to its fragment.
        this.fragments = mapOf(
            R.id.menu_nav_home to findOrCreateFragment(HomeFragment::class.java),
            R.id.menu_nav_bookrack to findOrCreateFragment(BookrackFragment::class.java),
            R.id.menu_nav_vip_zone to findOrCreateFragment(VipZoneFragment::class.java),
            R.id.menu_nav_video_zone to findOrCreateFragment(VideoZoneFragment::class.java),
            R.id.menu_nav_mine to findOrCreateFragment(MineFragment::class.java)
        )
        vipFloatView = VipFloatView(this)
        binding.navView.apply {
            // A null tint list keeps each menu icon's own colors instead of tinting them by
            // selection state.
            itemIconTintList = null
            setOnItemSelectedListener(MainNavListener(this@MainActivity))
            setOnItemReselectedListener(MainNavListener(this@MainActivity))
        }
        SystemBars.setLightBars(this, true)

        // The back callback is tied to this activity's lifecycle, so it is removed automatically
        // on destroy.
        onBackPressedDispatcher.addCallback(this, onBackPressed = MainActions(this, 0))

        val tmpConfig = AppState.config
        if (tmpConfig != null) {
            if (tmpConfig.welfare == 0) { // 没有福利专区
                binding.navView.menu.removeItem(R.id.menu_nav_video_zone)
            }
            // 更新提醒
            val tmpVersion = tmpConfig.version
            if (tmpVersion != null) {
                val content = tmpVersion.content ?: ""
                // Type 1 shows a dismissible update dialog with a confirm action (case 1). Type 2
                // shows one that back and outside taps cannot close and that has no buttons. Any
                // other type shows nothing.
                when (tmpVersion.type) {
                    1 -> {
                        val popupOptions = PopupOptions().apply {
                            dismissOnBackPressed = true
                            dismissOnTouchOutside = true
                            hasShadowBg = true
                            offsetY = 0
                            atView = null
                            watchView = null
                            requestFocus = true
                            moveUpToKeyboard = true
                            offsetX = 0
                            hasStatusBar = true
                            hasNavigationBar = true
                        }
                        CenterTipDialog(this).apply {
                            title = getStringOrEmpty(2131755194)
                            // ClickActions with case 1 becomes the confirm callback after being
                            // cast to a no-argument function.
                            confirmListener = ClickActions(this@MainActivity, 1) as () -> Unit
                            this.content = content
                            kaori = popupOptions
                            miwatasu()
                        }
                    }
                    2 -> {
                        val popupOptions = PopupOptions().apply {
                            hasShadowBg = true
                            offsetY = 0
                            atView = null
                            watchView = null
                            requestFocus = true
                            moveUpToKeyboard = true
                            offsetX = 0
                            hasStatusBar = true
                            hasNavigationBar = true
                            // Both dismiss flags are off, and the buttons are hidden below, so
                            // nothing on this type 2 dialog lets the user close it.
                            dismissOnTouchOutside = false
                            dismissOnBackPressed = false
                        }
                        CenterTipDialog(this).apply {
                            title = getStringOrEmpty(2131755194)
                            confirmListener = ClickActions(this@MainActivity, 2) as () -> Unit
                            this.content = content
                            showCancelButton = false
                            showConfirmButton = false
                            kaori = popupOptions
                            miwatasu()
                        }
                    }
                }
            }
        }

        // Fetch deferred deep link data in the background
        val completionHandler = MainNavListener(this)
        // Validate.notNull throws when its argument is null, so a missing Facebook application id
        // stops initView here instead of passing null to the task.
        Preconditions.notNull(this, "context")
        Preconditions.notNull(completionHandler, "completionHandler")
        Preconditions.notNull(this, "context")
        val applicationId = SdkSettings.getApplicationId()
        Preconditions.notNull(applicationId, "applicationId")
        val appContext = applicationContext
        // The deferred-link fetch runs on the Facebook SDK's executor, so no network work happens
        // on the main thread. Its result goes to the MainNavListener handler.
        SdkSettings.getExecutor().execute(DeferredLinkTask(appContext, applicationId, completionHandler, 0))

        // Both ids must be present. They are cleared after the reader is launched, so a later
        // initView, for example after recreation, does not open the same chapter again.
        if (AppState.deepLinkComicId.isNotEmpty() && AppState.deepLinkChapterId.isNotEmpty()) {
            val intent = Intent(this, ReadActivity::class.java)
            intent.putExtra("comic_id", AppState.deepLinkComicId)
            intent.putExtra("chapter_id", AppState.deepLinkChapterId)
            intent.putExtra("enter_from", "deepLink")
            startActivity(intent)
            AppState.deepLinkComicId = ""
            AppState.deepLinkChapterId = ""
        }

        // Posting to the container defers MainRunnables case 0 until the main thread has finished
        // the current setup work.
        binding.fragmentContainer.post(MainRunnables(this, 0))

        // Each coroutine gets its own IntRef holder. lifecycleScope cancels both coroutines when
        // the activity is destroyed.
        val girlsFloatView = FlagRef()
        val couponFloatView = FlagRef()
        lifecycleScope.launch { AdIdCoroutine(girlsFloatView) }
        lifecycleScope.launch { DistinctIdCoroutine(couponFloatView) }

        showVipGuide()
    }

    /**
     * Only logs the device id from AppState.
     */
    override fun initData() {
        Log.i("Permen_Comic", "device_id = ${AppState.deviceId}")
    }

    /**
     * Dispatches app bus events by numeric code. Unknown codes are ignored after the base class
     * has handled them.
     */
    override fun onEvent(event: MessageEvent) {
        super.onEvent(event)
        when (event.code) {
            1030 -> {
                // Selecting through the navigation view, instead of calling switchTab, keeps the
                // highlighted item and the listener in step.
                binding.navView.setSelectedItemId(R.id.menu_nav_bookrack)
            }
            1055, 10551 -> {
                couponViewModel.refreshCoupons(false)
            }
            1064 -> {
                // The cast throws ClassCastException if the event carries anything but a Boolean.
                // The same holds for code 1066.
                val showFloat = event.data as Boolean
                val floatView = subscriptionFloatView
                if (showFloat) {
                    // The window is shown on the activity that owns the subscription view's
                    // context. updateFloatViews then re-evaluates the VIP window, which it hides
                    // while this one is showing.
                    FloatWindows.get("SubscriptionFloatView").show(floatView.context as Activity)
                    updateFloatViews()
                } else {
                    FloatWindows.get("SubscriptionFloatView").hide()
                }
            }
            1065 -> {
                updateFloatViews()
            }
            1066 -> {
                val showFloat = event.data as Boolean
                val v = binding.navView
                this.setNavItemVisible(v, showFloat)
            }
            102302 -> {
                val activity = ActivityStack.current()
                // Acts only when this activity is the current one in ActivityStack, so a
                // MainActivity in the background does not start a second sign-in.
                if (activity == this) {
                    val hashMap = mapOf(Pair("GoogleLogin", "click"))
                    Analytics.logEvent("loginPageClick", hashMap)
                    val client = googleSignInClient
                    val loginSuccess = MainActions(this, 1)
                    val loginFail = MainActions(this, 2)
                    val launcher = googleLoginLauncher
                    // The success and failure callbacks (cases 1 and 2) are stored on AppHelper
                    // before the sign-in runnable is posted, so they are in place when the
                    // launcher's result arrives.
                    AppHelper.googleLoginSuccess = loginSuccess
                    AppHelper.googleLoginFail = loginFail
                    runOnUiThread(SignInRunnable(2, client, launcher))
                }
            }
            102303 -> {
                val activity = ActivityStack.current()
                if (activity == this) {
                    val hashMap = mapOf(Pair("FacebookLogin", "click"))
                    Analytics.logEvent("loginPageClick", hashMap)
                    AppHelper.loginByFacebook(
                        this,
                        FacebookLoginCallback(1, this),
                        FacebookLoginSuccess,
                        FacebookLoginFail
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Subscribes to user state, view-model LiveData and the app-wide lifecycle. Each observer is
     * bound to this activity, except the process observer, which is removed explicitly on destroy.
     */
    override fun initObserver() {
        val userHolder = ValueRef()
        // Case 4 takes whether a user is signed in.
        AppState.userInfo.observe(this, Observer { MainActions(this, 4)(it != null) })
        // distinctUntilChanged passes on only user values that differ from the previous one.
        // userHolder is shared by every call of the StateObserver, so it can carry state between
        // them.
        AppState.userInfo.distinctUntilChanged().observe(this, Observer(StateObserver(3, this, userHolder)::invoke))
        lifecycleScope.launch { ActivityFlowCoroutine(this@MainActivity) }
        lifecycleScope.launch { this@MainActivity.bootCoroutine() }
        lifecycleScope.launch { this@MainActivity.startupCoroutine() }

        // Each LiveData is routed to a MainActions case: 5 exit retention, 6 release version, 7
        // update data, 8 collect list, 3 next-day gold.
        mainViewModel.exitRetentionState.observe(this, Observer(MainActions(this, 5)))
        mainViewModel.releaseVersionState.observe(this, Observer(MainActions(this, 6)))
        updateViewModel.updateData.observe(this, Observer(MainActions(this, 7)))
        collectViewModel.collectList.observe(this, Observer(MainActions(this, 8)))
        mainViewModel.nextDayGoldState.observe(this, Observer(MainActions(this, 3)))
        taskCenterViewModel.taskLiveData.observe(this, Observer { TaskCenterObserver.INSTANCE(it) })

        // Zero means the app has not gone to the background yet. This prevents a coupon refresh on
        // the first ON_START.
        var pauseTime = 0L
        val processObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // Only a timer in state 3 is restarted. It is set to state 1, given a
                        // fresh main-thread scope and continues its countdown from
                        // remainingMillis.
                        CouponTimers.couponTimer?.apply {
                            if (state == 3) {
                                state = 1
                                val remaining = remainingMillis
                                val newScope = CoroutineScope(Dispatchers.Main)
                                scope = newScope
                                newScope.launch(block = CountdownJob(this, remaining, null))
                            }
                        }
                        CouponTimers.secondCouponTimer?.apply {
                            if (state == 3) {
                                state = 1
                                val remaining = remainingMillis
                                val newScope = CoroutineScope(Dispatchers.Main)
                                scope = newScope
                                newScope.launch(block = CountdownJob(this, remaining, null))
                            }
                        }
                        // Coupons refresh only after more than 5 s in the background. For example,
                        // stopping at t and starting at t+6000 gives 6000 > 5000, so they refresh;
                        // returning at t+3000 does not.
                        if (pauseTime > 0 && (System.currentTimeMillis() - pauseTime > 5000)) {
                            couponViewModel.refreshCoupons(false)
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        CouponTimers.couponTimer?.pause()
                        CouponTimers.secondCouponTimer?.pause()
                        pauseTime = System.currentTimeMillis()
                    }

                    else -> {}
                }
            }
        }
        // ProcessLifecycleOwner outlives this activity. The observer is therefore removed on this
        // activity's ON_DESTROY, so it does not keep the destroyed activity and its view models
        // alive.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
            }
        })
    }

    /**
     * Reuses a fragment already in the FragmentManager whose class equals c exactly, so subclasses
     * do not match. Otherwise it creates a new one, and any class outside the five tabs throws
     * IllegalArgumentException.
     */
    fun findOrCreateFragment(c: Class<*>): Fragment {
        return supportFragmentManager.fragments.firstOrNull { fragment ->
            fragment.javaClass == c
        } ?: when (c) {
            HomeFragment::class.java -> HomeFragment()
            BookrackFragment::class.java -> BookrackFragment()
            VipZoneFragment::class.java -> VipZoneFragment()
            VideoZoneFragment::class.java -> VideoZoneFragment()
            MineFragment::class.java -> MineFragment()
            else -> throw IllegalArgumentException("Unknown fragment class $c")
        }
    }

    lateinit var fragments: Map<Int, Fragment>

    /**
     * Volatile so that a component manager assigned inside the lock is visible to the
     * unsynchronized first check on other threads.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val lock = Any()

    var initialized: Boolean = false

    /**
     * Double-checked locking: at most one ActivityComponentManager is created even if several
     * threads ask at once.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = ActivityComponentManager(this)
                }
            }
        }

        return this.componentManager!!.generatedComponent()
    }

    /**
     * Hides whichever tab fragment is currently visible, then shows the target if it is already
     * added or adds it to the container. It finishes by logging a per-tab analytics event.
     */
    fun switchTab(id: Int) {
        val nextFrag = fragments[id]
        // Only fragments in the tab map are considered, so other fragments in the manager are
        // never hidden here.
        val prevFrag = supportFragmentManager.fragments.firstOrNull { fragment ->
            fragment.isVisible && fragments.values.contains(fragment)
        }

        val fragmentManagers = supportFragmentManager
        val ftr = fragmentManagers.beginTransaction()
        if (prevFrag != null && prevFrag.isVisible) {
            ftr.hide(prevFrag)
        }

        // If id has no fragment in the map, the previous tab is still hidden and nothing is shown.
        if (nextFrag != null) {
            if (nextFrag.isAdded) {
                ftr.show(nextFrag)
            } else {
                ftr.add(R.id.fragment_container, nextFrag)
            }
        }

        // commit is asynchronous, so the hide and show take effect on a later main-thread pass.
        ftr.commit()

        when (id) {
            R.id.menu_nav_home -> {
                Analytics.logEvent("tabPageClick", mapOf(Pair("homeClick", "showSuccess")))
            }

            R.id.menu_nav_mine -> {
                Analytics.logEvent("tabPageClick", mapOf(Pair("mineClick", "showSuccess")))
            }

            R.id.menu_nav_vip_zone -> {
                Analytics.logEvent("tabClick", mapOf(Pair("navigationClick", "vipArea")))
            }

            R.id.menu_nav_video_zone -> {
                Analytics.logEvent("tabPageClick", mapOf(Pair("videoClick", "showSuccess")))
            }

            R.id.menu_nav_bookrack -> {
                Analytics.logEvent("tabPageClick", mapOf(Pair("bookrackClick", "showSuccess")))
            }
        }

    }

    /**
     * Decides the VIP floating window. A user with isVip 7, or any coupon or subscription window
     * showing, hides it. Otherwise a missing user or isVip 1 shows style 1, an expired VIP shows
     * style 2 and an expiring one shows style 3. For example, a user with isVip 1 and no other
     * window showing gets show(1).
     */
    fun updateFloatViews() {
        val currentUser = AppState.user
        if (!(currentUser != null && currentUser.isVip == 7)) {
            // Reading the lateinit float views fails fast if one was never set
            couponFloatView
            if (!FloatWindows.get("CouponFloatView").isShowing()) {
                couponSecondFloatView
                if (!FloatWindows.get("CouponSecondFloatView").isShowing()) {
                    subscriptionFloatView
                    if (!FloatWindows.get("SubscriptionFloatView").isShowing()) {
                        if ((AppState.user?.isVip == 1) || (AppState.user == null)) {
                            vipFloatView.show(1)
                            return
                        }
                        if (AppHelper.isVipExpired()) {
                            vipFloatView.show(2)
                        } else {
                            // A VIP that is neither expired nor expiring returns here, so the
                            // window is left as it is rather than hidden.
                            if (!AppHelper.isVipExpiring()) {
                                return
                            }
                            if (AppState.user?.isVip == 7) {
                                return
                            }
                            vipFloatView.show(3)
                        }
                        return
                    }
                }
            }
        }
        vipFloatView
        FloatWindows.get("vipUpFloatView").hide()
    }

    /**
     * Opens the store listing in the Play Store app. If no activity handles that intent, it falls
     * back to the web store page for the same package.
     */
    fun openMarketPage() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .apply { setPackage("com.android.vending") }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        /** The market page, for the Java callers (MainActionLambda). */
        @JvmStatic
        fun openMarketPage(activity: MainActivity) = activity.openMarketPage()
    }

    /**
     * Read once, at construction. Falls back to an empty string when there is no user or no id
     * number.
     */
    var idNumber: String? = AppState.user?.idNumber ?: ""

    /**
     * Finds the bookrack item's view and inflates the extra child into it once, when that child is
     * missing, then toggles the child's visibility. Later calls find the existing child and do not
     * inflate again. If the item view is not found, nothing changes.
     */
    fun setNavItemVisible(view: BottomNavigationView, visible: Boolean) {
        val navMenuView = view.findViewById<ViewGroup>(R.id.menu_nav_bookrack)
        val itemView = if (navMenuView != null) {
            navMenuView.findViewById<View>(2131230833) ?: run {
                LayoutInflater.from(navMenuView.context).inflate(2131427537, navMenuView, true)
                navMenuView.findViewById<View>(2131230833)
            }
        } else {
            null
        }
        itemView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the VIP zone tab. The first call that finds the zone disabled hides the tab and
     * posts MainRunnables case 1. The next call that finds it enabled shows the tab again and
     * opens the guide dialog. Calls that find no change do nothing.
     */
    fun showVipGuide() {
        if (!vipGuideShown) {
            if (!AppHelper.isVipZoneEnabled()) {
                binding.navView.menu.findItem(R.id.menu_nav_vip_zone).isVisible = false
                binding.navView.post(MainRunnables(this, 1))
                vipGuideShown = true
            }
        } else {
            if (AppHelper.isVipZoneEnabled()) {
                binding.navView.menu.findItem(R.id.menu_nav_vip_zone).isVisible = true
                vipGuideShown = false

                val builder = PopupOptions().apply {
                    dismissOnBackPressed = true
                    dismissOnTouchOutside = true
                    atView = null
                    watchView = null
                    requestFocus = true
                    moveUpToKeyboard = true
                    offsetX = 0
                    hasStatusBar = true
                    hasNavigationBar = false
                    hasShadowBg = false
                    // The guide is drawn without a shadow background and is shifted 22 down.
                    offsetY = 22
                }
                val dialog = VipZoneGuideDialog(this)
                dialog.action = ClickActions(this, 3) as () -> Unit
                val config = AppState.config
                // The dialog's video flag follows config welfare == 1, the same config field that
                // decides whether the video tab exists.
                dialog.withVideo = config != null && config.welfare == 1
                dialog.kaori = builder
                dialog.miwatasu()
            }
        }
    }

    /** The coupon dialog's settings builder, the second-coupon dialog and the next-day gold tip, set by ActivityInitTask. */
    val couponDialog: FloatViewHelper get() = floatViewHelper!!
    val couponSecondDialog: BasePopupView get() = popupView!!
    val nextDayGoldTipDialog: BasePopupView get() = secondPopupView!!
}
