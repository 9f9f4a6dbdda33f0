/*
 * Runs a comic reading screen. It reads the comic and chapter ids from the launching intent and
 * sets up a linear list of content pages with a controller overlay, then asks ReadViewModel for
 * history, a preview and the catalog. Results come back through the LiveData observers and
 * lifecycle-scoped collectors registered in initObserver, and most of them hand work to helper
 * callbacks built around this activity. Chapter changes go through switchChapter, which first
 * calls swap; a locked chapter instead starts login, coupon loading or an automatic purchase, and
 * its Chapter is kept in pendingChapter. loadContent keeps the title, progress bar, catalog
 * selection, current chapter and saved read history in step with the visible list position.
 */
package com.dratedor.oversea.comic.ui.read

import app.downgrade.Analytics as AnalyticsLogger
import app.downgrade.Analytics as TrackSdk
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.activity.addCallback
import B6.BaseActivity
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.lxj.xpopup.XPopup.Builder as CacheStore
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ComicContent
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel
import com.dratedor.oversea.comic.ui.user.UserViewModel
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import com.dratedor.oversea.comic.view.dialog.PayDialog
import androidx.activity.result.contract.ActivityResultContracts
import B6.ApiViewModel
import B6.BaseEvent as MessageEvent
import kotlinx.coroutines.launch
import com.dratedor.oversea.comic.databinding.ActivityReadBinding
import floatview.CouponFloatView
import com.petterp.floatingx.FloatingX as FloatWindowManager
import state.AppState
import kotlin.jvm.internal.Ref
import I6.LiveDataObserver
import weldenor.GalvoRaHelper
import androidx.lifecycle.lifecycleScope
import app.comic.read.CouponStateCollector
import app.comic.read.PayEventCollector
import app.comic.read.ContentStateObserver
import app.comic.read.LoginResultCollector
import app.comic.read.FacebookLoginCancelled as FacebookCancelCallback
import app.comic.read.ReadActivityCallback as FacebookLoginCallback
import app.comic.read.ComicApiRepository as GoogleResultCallback
import app.comic.read.PayDialogCollector
import app.comic.read.PayFailureCollector
import app.comic.read.PayResultCollector
import app.comic.read.PayStateCollector
import app.comic.read.TokenCacheCollector
import app.comic.read.ReadPageCallback as ReadActivityAction
import app.comic.read.observeReadState
import app.comic.read.observeProgressSuspend
import app.comic.read.observeSubscribeInfoSuspend
import app.comic.read.ReadActivityFlowCollector
import app.comic.read.ReadControllerSetup
import app.comic.read.ReadItemBinder
import app.comic.read.CashierDeskCollector
import app.comic.read.FollowStateHandler
import com.dratedor.oversea.comic.databinding.ActivityReadBinding as ReadBinding
import app.comic.read.ComicContentBinder
import app.comic.read.ReadRefreshListener as RefreshHandler
import J.CaptureLambda as UserStateCallback
import app.comic.read.TaskCompleteCallback
import app.comic.read.ReadPageActionHandler as SeeMoreChapterTipAction
import app.comic.read.TaskCompleteHandler
import com.drake.brv.utils.RecyclerUtils
import M6.SignInRunnable as GoogleSignInRunnable
import com.google.android.gms.auth.api.signin.GoogleSignInClient as GoogleSignInHelper
import utils.StatusBarUtils
import app.comic.task.ActivityTracker as ActivityStack
import app.comic.task.LoginUtils
import floatview.CouponSecondFloatView as BoundsCompat

/**
 * 阅读页面
 */
class ReadActivity : BaseActivity<ActivityReadBinding>(1) {

    /**
     * Read from the "comic_id" extra. When it is non-empty it must be numeric, because initView
     * converts it with toInt.
     */
    var comicId: String? = null
    var chapterId: String? = null
    var fromChapterList = false
    var firstLoad = true
    @JvmField var comic: Comic? = null
    var chapterList: List<Chapter>? = null
    var currentChapter: Chapter? = null
    /**
     * A chapter that swap refused to open is held here, so the later purchase or coupon flow still
     * knows which chapter was requested.
     */
    var pendingChapter: Chapter? = null
    /**
     * The content id whose reading record was saved last. loadContent compares against it, so
     * history is written only when the visible content id changes.
     */
    private var lastContentId: String = ""

    var enterFrom: String? = null
    var searchWord: String = ""
    var sourceTag: String = ""
    val readRecords = LinkedHashMap<String, Int>()
    var enabled = true
    var isPaused = false
    var isReady = false

    private lateinit var googleSignInClient: GoogleSignInHelper
    private lateinit var googleLoginLauncher: ActivityResultLauncher<Intent>

    lateinit var couponFloatView: CouponFloatView
    lateinit var couponSecondFloatView: BoundsCompat
    private lateinit var rankFloatView: GalvoRaHelper
    /**
     * Set in initView to the first newbie task with taskType 4 and status 0, and finished at once.
     * It is exposed read-only through taskItem.
     */
    private var newbieTaskItem: Task.TaskType.TaskItem? = null

    val readViewModel: ReadViewModel by viewModels()
    val payViewModel: PayViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()
    val couponViewModel: CouponViewModel by viewModels()
    val taskCenterViewModel: TaskCenterViewModel by viewModels()

    lateinit var payDialog: PayDialog
    lateinit var loginDialog: LoginDialog
    var catalogItems: List<Any?> = emptyList()
    /**
     * Nullable, so every use goes through ?.; currentChapterIndex falls back to 0 while it is
     * null.
     */
    var catalogDialog: CatalogDialog? = null
    /**
     * Assigned by loadContent from the list model at the visible position. It becomes null when
     * that lookup fails.
     */
    var currentContent: ComicContent? = null

    /**
     * Together with payCode, this is the input consumed by submitPayment.
     */
    @JvmField var cashierItem: CashierDeskItem? = null
    var payCode: String = ""
    lateinit var loadingDialog: LoadingPopupView

    /**
     * loadContent writes reading progress into this entity only when it is non-null.
     */
    var comicEntity: ComicEntity? = null
    var sessionHelper: CacheStore? = null

    override fun createBinding(): ActivityReadBinding = ActivityReadBinding.inflate(layoutInflater)

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightNavigationBar(this, true)
        // The sign-in client and the result launcher are created during initialization because
        // registerForActivityResult must be called before the activity reaches STARTED. The 102302
        // event later uses both.
        googleSignInClient = LoginUtils.createGoogleSignInClient(this)
        googleLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GoogleResultCallback)
        loadingDialog = XPopup.Builder(this).dismissOnBackPressed(true).asLoading()
        rankFloatView = GalvoRaHelper(this)

        // Extras are optional. A missing search word becomes "", while the ids and enterFrom stay
        // null.
        intent.extras?.apply {
            comicId = getString("comic_id")
            chapterId = getString("chapter_id")
            enterFrom = getString("enter_from")
            searchWord = getString("search_word") ?: ""
            fromChapterList = getBoolean("from_click_chapter_list", false)
        }
        // The same map goes to both analytics calls, with missing values sent as empty strings.
        val showParams = mapOf(
            "comicId" to (comicId ?: ""),
            "readPageShowLocation" to (enterFrom ?: "")
        )
        TrackSdk.trackEvent("readPageShow", showParams)
        AnalyticsLogger.logEvent("readPageShow", showParams)
        binding.readView.apply {
            RecyclerUtils.linear(this)
            RecyclerUtils.setup(this, ComicContentBinder)
        }
        // With no item animator, rebinding pages does not run change animations.
        binding.readView.itemAnimator = null
        // post defers the controller setup to a later UI-thread message, after initView returns.
        binding.includeReadController.controlPanel.post(ReadControllerSetup(this))
        binding.includeReadController.progressBar.slot = ReadActivityAction(this, 10)
        loginDialog = XPopup.Builder(this).asCustom(LoginDialog(this)) as LoginDialog
        catalogDialog = CatalogDialog(this).apply {
            setSeeMoreChapterTipClickListener(SeeMoreChapterTipAction(this@ReadActivity, 4))
        }
        // History is opened only for a non-empty id. The user id falls back to AppState.deviceId
        // when nobody is logged in.
        if (!comicId.isNullOrEmpty()) {
            val comicIdInt = comicId!!.toInt()
            val model = readViewModel
            val userId = AppState.user?.id ?: AppState.deviceId
            model.openReadHistory(userId, comicIdInt)
        }
        // The VIP flag is captured once here and shared with the user-state callback through a
        // BooleanRef. distinctUntilChanged drops repeated equal user info values.
        val vipState = Ref.BooleanRef()
        vipState.element = LoginUtils.isVip()
        AppState.userInfo.distinctUntilChanged().observe(this, LiveDataObserver(15, UserStateCallback(10, this, vipState)))
        StatusBarUtils.fitStatusBar(binding.includeReadController.topBar)
        binding.refreshLayout.apply {
            setOnRefreshListener(RefreshHandler(this@ReadActivity))
            setOnLoadMoreListener(RefreshHandler(this@ReadActivity))
        }
        onBackPressedDispatcher.addCallback(this, onBackPressed = ReadActivityAction(this, 0))
        FloatWindowManager.get("GalvoRaFloatView").show(rankFloatView.context as Activity)
        // A null task or list becomes an empty list, so nothing is finished. Only the first
        // matching task is used.
        AppState.task?.newbieList?.list.orEmpty().find {
            it.taskType == 4 && it.status == 0
        }?.let {
            newbieTaskItem = it
            taskCenterViewModel.finishTask(it.id)
        }
    }

    /**
     * 切换详情进度
     */
    fun switchChapter(chapter: Chapter?, isAuto: Boolean) {
        // A null chapter is ignored. When swap returns false the chapter is locked and a login,
        // coupon or purchase flow has started, so currentChapter and the load request stay
        // unchanged. The catalog check uses currentChapterIndex, which comes from currentContent,
        // not from the chapter just assigned. Both work_id and chapter_id must be non-null here.
        chapter?.apply {
            if (!swap(chapter)) return@apply
            currentChapter = chapter
            catalogDialog?.setCheck(currentChapterIndex)
            readViewModel.loadChapter(work_id!!, chapter_id!!, isAuto)
        }
    }

    /**
     * Returns true when the chapter may be shown. Only chapters with status 1 are checked.
     */
    fun swap(chapter: Chapter?): Boolean {
        // 不是收费章节，或已可阅读，不用检测
        if (chapter == null || chapter.status != 1) return true
        // Locked when no user is logged in. For a non-VIP user a chapter is locked unless is_buy
        // is 1; for a VIP user it is locked only when the chapter has svip 1 and the user is not
        // SVIP. Example: a VIP user with a chapter at svip 0 gets locked = false and the method
        // returns true.
        val locked = AppState.user == null || if (!LoginUtils.isVip()) {
            chapter.is_buy != 1
        } else {
            chapter.svip == 1 && !LoginUtils.isSvip()
        }
        if (!locked) return true

        when {
            // 未登录用户不可看收费章节
            AppState.user == null -> {
                loginDialog.show()
            }

            // 高级会员专享章节，非高级会员不能查看
            !LoginUtils.isSvip() && chapter.svip == 1 -> {
                pendingChapter = chapter
                couponViewModel.loadCoupon(true)
            }

            else -> {
                // 会员不用检测，可直接查看
                if (LoginUtils.isVip()) return true

                // Example: a non-VIP user with autoBuy 1, score 50 and chapter price 30 gets
                // buyChapter called; with score 20 the coupon load runs instead. price must be
                // non-null on this path.
                pendingChapter = chapter
                val userInfo = AppState.user
                if (userInfo != null && userInfo.autoBuy == 1) {
                    if (userInfo.score >= chapter.price!!) {
                        // 积分足够，进行自动购买
                        pendingChapter?.let {
                            payViewModel.buyChapter(
                                it.work_id.toString(),
                                it.chapter_id.toString()
                            )
                        }
                    } else {
                        // 积分不足，显示优惠券弹窗
                        couponViewModel.loadCoupon(true)
                    }
                } else {
                    couponViewModel.loadCoupon(true)
                }
            }
        }
        // Every locked path that does not return true ends here, after the side flow was started.
        return false
    }

    /**
     * The LiveData observers and the lifecycleScope coroutines are all tied to this activity's
     * lifecycle, so they stop when it is destroyed.
     */
    override fun initObserver() {
        // Both task streams map a null value to false before calling the handler.
        taskCenterViewModel.taskResultLiveData.let { liveData ->
            liveData.observe(this) { TaskCompleteHandler(this)(it == true) }
        }
        taskCenterViewModel.taskStatusLiveData.let { liveData ->
            liveData.observe(this) { TaskCompleteCallback(this)(it == true) }
        }
        // Each view-model stream gets its own ReadActivityAction, each built with a different
        // integer.
        readViewModel.bookmark.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ReadActivityAction(this, 3)))
        }
        readViewModel.mutableComicEntity.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ReadActivityAction(this, 4)))
        }
        readViewModel.comic.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ReadActivityAction(this, 5)))
        }
        readViewModel.chapterDetail.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ReadActivityAction(this, 6)))
        }
        readViewModel.nextChapterDetail.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ReadActivityAction(this, 7)))
        }
        readViewModel.prevChapterDetail.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ReadActivityAction(this, 8)))
        }
        readViewModel.mutableChapterList.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ReadActivityAction(this, 9)))
        }
        readViewModel.loadingLiveData.let { liveData ->
            liveData.observe(this, LiveDataObserver(15, ContentStateObserver(this)))
        }
        readViewModel.followState.observe(this, LiveDataObserver(15, FollowStateHandler(this)))
        // Each collector runs in its own coroutine, so one suspended collection does not block the
        // others.
        lifecycleScope.launch { CouponStateCollector(this@ReadActivity).collect() }
        lifecycleScope.launch { PayEventCollector(this@ReadActivity).collect() }
        lifecycleScope.launch { LoginResultCollector(this@ReadActivity).collect() }
        lifecycleScope.launch { PayDialogCollector(this@ReadActivity).collect() }
        lifecycleScope.launch { PayFailureCollector(this@ReadActivity).collect() }
        lifecycleScope.launch { PayResultCollector(this@ReadActivity).collect() }
        lifecycleScope.launch { PayStateCollector(this@ReadActivity).collect() }
        lifecycleScope.launch { TokenCacheCollector(this@ReadActivity).run() }
        lifecycleScope.launch { observeReadState(this@ReadActivity) }
        lifecycleScope.launch { observeProgressSuspend(this@ReadActivity) }
        lifecycleScope.launch { observeSubscribeInfoSuspend(this@ReadActivity) }
        lifecycleScope.launch { ReadActivityFlowCollector(this@ReadActivity) }
        lifecycleScope.launch { CashierDeskCollector(this@ReadActivity).collect() }
    }

    /**
     * The catalog position of currentContent's id, or 0 when there is no catalog dialog.
     */
    val currentChapterIndex: Int
        get() {
            return catalogDialog?.indexOfChapter(currentContent?.id) ?: 0 // 第一章
        }

    /**
     * Example: with 10 chapters and index 3 this returns chapterList[2]. With index 0, or when the
     * list is null, it returns null.
     */
    val previousChapter: Chapter?
        get() {
            var moveChapter: Chapter? = null
            chapterList?.let {
                val chapterCount = it.size
                moveChapter = if (currentChapterIndex in 1..chapterCount) {
                    it[currentChapterIndex - 1]
                } else {
                    null
                }
            }
            return moveChapter
        }

    /**
     * The preview is requested whenever comicId is non-null, but the catalog only when it is also
     * non-empty.
     */
    override fun initData() {
        payViewModel.loadPayments()
        comicId?.let {
            readViewModel.loadChapterPreview(it)
        }
        if (!comicId.isNullOrEmpty()) {
            readViewModel.loadCatalog(comicId!!)
        }
    }

    /**
     * Adds the comic id to AppState.readComicIds before the activity closes.
     */
    override fun finish() {
        comicId?.let {
            AppState.readComicIds.add(it)
        }
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // Coupons are reloaded with false on every resume. swap calls the same method with true.
        couponViewModel.loadCoupon(false)
    }

    override fun onEvent(event: MessageEvent) {
        super.onEvent(event)
        when (event.code) {
            // The 102302 and 102303 branches act only when this activity is the top one, so other
            // open activities that receive the same event do not start a second login.
            1055 -> {
                couponViewModel.loadCoupon(false)
            }

            102302 -> {
                if (ActivityStack.topActivity() == this) {
                    AnalyticsLogger.logEvent(
                        "loginPageClick", mapOf(
                            "GoogleLogin" to "click",
                        )
                    )
                    val signInClient = googleSignInClient
                    val loginSuccess = ReadActivityAction(this, 1)
                    val loginFail = ReadActivityAction(this, 2)
                    val launcher = googleLoginLauncher
                    // The success and failure callbacks are stored in static LoginUtils fields,
                    // replacing whatever the last login set. They must be in place before sign-in
                    // starts.
                    LoginUtils.onLoginSuccess = loginSuccess
                    LoginUtils.onLoginFail = loginFail
                    runOnUiThread(GoogleSignInRunnable(2, signInClient, launcher))
                }
            }

            102303 -> {
                if (ActivityStack.topActivity() == this) {
                    AnalyticsLogger.logEvent(
                        "loginPageClick", mapOf(
                            "FacebookLogin" to "click"
                        )
                    )
                    LoginUtils.facebookLogin(
                        this, FacebookLoginCallback(this, 0),
                        ReadItemBinder(1),
                        FacebookCancelCallback
                    )
                }
            }
        }
    }

    /** The names the reader's handlers use for the steps above. */
    fun loadChapter(chapter: Chapter?, isAuto: Boolean) = switchChapter(chapter, isAuto)

    /**
     * Same as loadChapter, except that isAuto defaults to false.
     */
    fun openChapter(chapter: Chapter?, isAuto: Boolean = false) = switchChapter(chapter, isAuto)

    fun checkChapter(chapter: Chapter?) = swap(chapter)

    /**
     * These delegate to the companion functions of the same name, passing this activity.
     */
    fun loadContent(position: Int) = loadContent(this, position)

    fun submitPayment() = submitPayment(this)

    fun getViewBinding(): ReadBinding = binding

    /** The newbie reading task completed when the page opened (its tip shows once it is done). */
    val taskItem: Task.TaskType.TaskItem? get() = newbieTaskItem

    /** The newbie follow task completed after this comic was followed. */
    @JvmField var newbieTask: Task.TaskType.TaskItem? = null

    /**
     * Another name for newbieTask; reading or writing it changes the same field.
     */
    var pendingTask: Task.TaskType.TaskItem?
        get() = newbieTask
        set(value) {
            newbieTask = value
        }

    companion object {
        const val defaultState = 0

        /**
         * 处理支付.
         */
        @JvmStatic
        fun submitPayment(activity: ReadActivity) {
            // Returns without showing the loader when payCode is empty. Otherwise payOrder
            // receives the cashier item's id and type together with the code.
            val code = activity.payCode.takeIf { it.isNotEmpty() } ?: return
            activity.loadingDialog.show()
            activity.cashierItem?.let { item ->
                activity.payViewModel.payOrder(item.id, code, item.type)
            }
        }

        @JvmStatic
        fun loadContent(activity: ReadActivity, position: Int) {
            // getModel can throw, for example for a position outside the list. The exception
            // becomes null, which clears currentContent.
            val content = try {
                RecyclerUtils.bindingAdapter(activity.binding.readView).getModel(position) as ComicContent?
            } catch (e: Exception) {
                null
            }
            activity.currentContent = content

            if (content != null) {
                activity.binding.includeReadController.titleText.text = content.title
                val progressBar = activity.binding.includeReadController.progressBar
                // The total is count minus one. Example: count 20 gives a totalCount of 19.0, and
                // position 5 then sits at 5/19 of the bar.
                progressBar.totalCount = content.count - 1.0f
                progressBar.progress = content.position.toFloat()
                progressBar.invalidate()
                // 更新目录选中位置
                activity.catalogDialog?.let { it.setCheck(it.indexOfChapter(content.id)) }
                // 更新当前章节
                activity.chapterList?.let {
                    val chapterListSize = it.size
                    // The index comes from the catalog and is bounds-checked against the chapter
                    // list before it is used.
                    if (activity.currentChapterIndex in 0..<chapterListSize) {
                        activity.currentChapter = it[activity.currentChapterIndex]
                    }
                }
                // History is saved only when the content id differs from the last saved one and
                // the comic has loaded. Scrolling within one content item therefore causes no
                // writes.
                if (activity.lastContentId != content.id && activity.comic != null) {
                    activity.lastContentId = content.id
                    // 章节变化，更新阅读记录
                    val contentItem = try {
                        RecyclerUtils.bindingAdapter(activity.binding.readView).getModel(position) as ComicContent?
                    } catch (e: Exception) {
                        null
                    }
                    if (contentItem != null) {
                        val comic = activity.comic
                        if (comic != null) {
                            activity.comicEntity?.let { entity ->
                                entity.comicId = comic.id.toInt()
                                entity.comicName = comic.title
                                entity.comicCover = comic.vThumb
                                entity.hThumb = comic.hThumb
                                // Logged-out reading is stored under the device id, matching the
                                // user id used in initView.
                                entity.userid = AppState.user?.id ?: AppState.deviceId
                                entity.chapterId = contentItem.id
                                entity.chapterName = contentItem.title
                                entity.chapterPosition = contentItem.position
                                entity.chapterCount = contentItem.count
                                // Stored in epoch milliseconds.
                                entity.updateTime = System.currentTimeMillis()
                                val model = activity.readViewModel
                                model.saveReadHistory(entity)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun updateCouponFloatView(activity: ReadActivity, localCoupon: Coupon?) {
            // A coupon counts only while remainTime is positive. Type "1" shows the first float
            // view and type "2" the second; both post event 1065. Any other type returns without
            // showing or dismissing anything.
            if (localCoupon != null && localCoupon.remainTime > 0) {
                val type = localCoupon.type
                if (type == "1") {
                    val floatView = activity.couponFloatView
                    floatView.setRemainTime(localCoupon.remainTime)
                    FloatWindowManager.get("CouponFloatView").show(floatView.context as Activity)
                    EventDispatcher.getDefault().post(MessageEvent(1065, ""))
                } else if (type == "2") {
                    val floatView = activity.couponSecondFloatView
                    floatView.setRemainTime(localCoupon.remainTime)
                    FloatWindowManager.get("CouponSecondFloatView").show(floatView.context as Activity)
                    EventDispatcher.getDefault().post(MessageEvent(1065, ""))
                }
                return
            }
            // A null coupon, or one with no remaining time, dismisses both float views.
            activity.couponFloatView.dismiss()
            activity.couponSecondFloatView.dismiss()
        }
    }
}
