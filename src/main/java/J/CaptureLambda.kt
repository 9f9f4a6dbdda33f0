package J

import O2.tsuusetsu_2
import U1.g_2
import analytics.PayTracker
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.annzuno_2
import androidx.recyclerview.widget.RecyclerView
import B6.BaseEvent as AppEvent
import base.launchRequest
import com.google.android.gms.internal.measurement.z0_2
import com.hjq.shape.builder.TextColorBuilder
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.custom.RoundImageView
import app.common.DataStoreSetup
import coupon.CouponRequestBlock
import coupon.CouponRequestComplete
import coupon.CouponRequestStart
import coupon.CouponRequestSuccess
import com.dratedor.oversea.comic.databinding.DrawerBinding
import com.dratedor.oversea.comic.databinding.ActivityReadBinding as ReadBinding
import drawer.DrawerFragment
import com.petterp.floatingx.FloatingX as FloatManager
import home.PopupRequestBlock
import home.PopupRequestComplete
import home.PopupRequestStart
import home.PopupRequestSuccess
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.random.Random
import app.insets.c_2
import app.insets.o_2
import m.nihonn_2
import org.json.JSONException
import org.json.JSONObject
import pay.PayResult
import app.comic.task.LoginUtils
import profile.UserInfoRequestBlock
import profile.UserInfoRequestSuccess
import app.comic.read.ReadControlsController
import rushiya.D_2
import rushiya.r_2
import rushiya.y_2
import state.AppState
import tsugeru.miwatasu_2
import updater.UpdateCheckBlock
import updater.UpdateCheckSuccess
import util.AppUtils
import x.tsugeru_2
import coil.Coil
import coil.request.ImageRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Single-argument function whose behaviour is selected by [caseIndex];
 * the meaning of [capturedA] and [capturedB] depends on that case.
 */
class CaptureLambda(
  val caseIndex: Int,
  val capturedA: Any?,
  val capturedB: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * Each branch casts capturedA, capturedB and p1 to the types that case expects, so a wrong
   * pairing of caseIndex and captures fails with ClassCastException. Any index not matched below,
   * negative ones included, falls to the final branch.
   */
  override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
    0 -> {
      val fontState = capturedA as midori
      val request = capturedB as lemon_2
      val fontFamily = request.liyuu
      val fontLoader = fontState.tanaka
      val realFontLoader = fontLoader.misuzu as misuzu_2
      val fontStyle = request.kazuya
      val fontWeight = request.tamako
      // A null family is loaded the same way as tamako_2. Any other family type makes run return
      // null, which turns into the IllegalStateException below.
      val result = run {
        val typeface: Typeface
        when (fontFamily) {
          null,
          is tamako_2,
            -> {
            typeface = realFontLoader.tamako(fontWeight, fontStyle)
          }

          is miyako_2 -> {
            typeface = realFontLoader.kana(fontFamily, fontWeight, fontStyle)
          }

          else -> return@run null
        }
        tazusawaru_2(typeface, true)
      } ?: throw IllegalStateException("Could not load font")
      result
    }

    1 -> {
      val resolved = p1 as tazusawaru_2
      val cache = capturedA as A1.mochizou_2
      val lock = cache.misuzu
      val request = capturedB as lemon_2
      // The store and the removal both happen under the cache's own lock. resolved.liyuu() decides
      // which one: true stores the result for this request, false drops any entry for it.
      synchronized(lock) {
        val cacheable = resolved.liyuu()
        val resultCache = cache.mitsuki as I.tamako_2
        if (cacheable) {
          resultCache.midori(request, resolved)
        } else {
          resultCache.kana(request)
        }
      }
      Unit
    }

    2 -> {
      val response = p1 as PayResult
      val code = response.code
      val activity = capturedB as GoldActivity
      // Result codes, as the log lines name them: 1000 success, 2000 fail, 3000 cancel, 4000
      // pending. Any other code does nothing at all.
      if (code != 1000) {
        if (code != 2000) {
          if (code == 3000) {
            Log.i("Permen_Comic", "Pay Cancel")
            // The dialog is hidden only while mitsuki() reports true. The success path shows it
            // only while mitsuki() is false, so neither step is repeated.
            if (activity.loadingDialog.mitsuki()) {
              activity.loadingDialog.kakusu()
            }
          } else if (code == 4000) {
            Log.i("Permen_Comic", "Pay Pending")
            if (activity.loadingDialog.mitsuki()) {
              activity.loadingDialog.kakusu()
            }
            val pendingMessage = DataStoreSetup.getStringOrEmpty(2131755207)
            AppUtils.showToast(pendingMessage)
          }
        } else {
          Log.i("Permen_Comic", "Pay Fail")
          if (activity.loadingDialog.mitsuki()) {
            activity.loadingDialog.kakusu()
          }
          val error = response.error
          val errorMessage = error?.message
          // Falls back to the string resource when the error or its message is null.
          val failMessage = errorMessage ?: DataStoreSetup.getStringOrEmpty(2131755209)
          AppUtils.showToast(failMessage)
        }
      } else {
        Log.i("Permen_Comic", "Pay Success")
        val item = capturedA as PayItem
        val orderId = item.orderId
        val orderIdPair = Pair("orderId", orderId)
        val sku = item.sku
        val productNamePair = Pair("productName", sku)
        val price = item.price
        val pricePair = Pair("price", price)
        val comicId = activity.comicId
        val comicIdPair = Pair("comicId", comicId)
        val currency = item.currency
        val currencyPair = Pair("currency", currency)
        val cashierItem = activity.cashierItem
        // Without a cashier item, payType is an empty string, so the six tracking keys are always
        // present.
        val payType: Any = if (cashierItem == null) {
          ""
        } else {
          cashierItem.id
        }
        PayTracker.trackPaySuccess(
          mapOf(
            orderIdPair, productNamePair, pricePair, comicIdPair, currencyPair, Pair(
              "payType",
              payType
            )
          )
        )
        // Verification and the loading dialog depend on a purchase token. Without one, the success
        // is tracked but nothing is verified.
        response.purchaseToken?.let {
          if (!activity.loadingDialog.mitsuki()) {
            activity.loadingDialog.miwatasu()
          }
          activity.getPayViewModel().verifyPurchase(it)
        }
      }
      Unit
    }

    // A null user skips this whole case.
    3 -> {
      (p1 as User?)?.let {
        J1.liyuu_2.liyuu.lemon(
          it.idNumber
        )
        val firebaseApp = w4.midori.tamako()
        firebaseApp.liyuu()
        val crashlytics = firebaseApp.mochizou.liyuu(FirebaseCrashlytics::class.java) as FirebaseCrashlytics?
          ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val idNumber = it.idNumber
        val userMetadata = crashlytics.liyuu.kana.mochizou
        // The comparison below uses the value returned by this call, not the raw idNumber.
        val sanitizedId = I4.tamako_2.liyuu(1024, idNumber)
        @Suppress("UNCHECKED_CAST")
        val userIdRef = userMetadata.tsuusetsu as AtomicMarkableReference<String?>
        // The stored user id is only written out again when it actually changed.
        val changed = synchronized(userIdRef) {
          if (sanitizedId == userIdRef.reference) {
            false
          } else {
            // The mark is set together with the new value under the reference's lock. The
            // write-out is scheduled only when this branch runs.
            userIdRef.set(sanitizedId, true)
            true
          }
        }
        if (changed) {
          (userMetadata.mitsuki as h5.kaori_2).i(I4.sakura_2(0, userMetadata))
        }
        val tracker = W5.misuzu_2.liyuu
        val idNumber2 = it.idNumber
        W5.weldenor_2.liyuu.tanaka().tamako = idNumber2
        if (tracker.tamako) {
          // TextUtils.isEmpty is also true for null, so "account_id" gets an empty string instead
          // of null.
          val value = if (TextUtils.isEmpty(idNumber2)) {
            ""
          } else {
            idNumber2
          }
          h6.kana_2.kana("account_id", value)
          if (AppUtils.isValid(idNumber2)) {
            q2.mio_2.yuu("_account_id", idNumber2)
          }
        }
        val vip = it.isVip
        val properties = JSONObject()
        try {
          properties.put("vip_level", vip)
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        J1.liyuu_2.liyuu.momoko(properties)
        val mainActivity = capturedA as MainActivity
        mainActivity.getCouponViewModel().updateState(false)
        val couponRequested = capturedB as Ref.BooleanRef
        // The captured flag makes the coupon request launch once for this flag object. Later calls
        // only run updateState(false).
        if (!couponRequested.kaori) {
          val couponViewModel = mainActivity.getCouponViewModel()
          couponViewModel.launchRequest(
            CouponRequestBlock(couponViewModel, null),
            CouponRequestSuccess(couponViewModel, null),
            onStart = CouponRequestStart(couponViewModel, null),
            onComplete = CouponRequestComplete(couponViewModel, null)
          )
          couponRequested.kaori = true
        }
        if (it.popupType == 2) {
          val mainViewModel = mainActivity.getMainViewModel()
          mainViewModel.launchRequest(
            PopupRequestBlock(mainViewModel, null),
            PopupRequestSuccess(mainViewModel, null),
            onStart = PopupRequestStart(mainViewModel, null),
            onComplete = PopupRequestComplete(mainViewModel, null),
            showLoading = false
          )
        }
        // Reset the shown flags and reload user info only when the id differs from the one held on
        // the activity. Storing it afterwards makes the next call with the same user skip this
        // block.
        if (mainActivity.idNumber != it.idNumber) {
          AppState.promptShown = false
          AppState.dialogShown = false
          val userViewModel = mainActivity.getUserViewModel()
          userViewModel.launchRequest(
            UserInfoRequestBlock(userViewModel, null),
            UserInfoRequestSuccess(userViewModel, null)
          )
          mainActivity.idNumber = it.idNumber
        }
        if (!LoginUtils.isLoggedIn() && AppState.needLoadSubscribeSku) {
          val subscriptionFloatView = mainActivity.getSubscriptionFloatView()
          FloatManager.byTag("SubscriptionFloatView").show(subscriptionFloatView.activity as Activity)
          mainActivity.updateFloatViews()
        }
        // The flag is persisted only when it flips from false to true, so repeat subscriber
        // updates write nothing.
        if (it.isSubscriberVip == 1) {
          mainActivity.getSubscriptionFloatView()
          FloatManager.byTag("SubscriptionFloatView").hide()
          if (!AppState.needLoadSubscribeSku) {
            AppState.needLoadSubscribeSku = true
            LoginUtils.storePreference(true, "s_app_need_load_subscribe_sku")
          }
        }
        (mainActivity.taskCenterViewModel.value as TaskCenterViewModel).loadTasks()
        if (LoginUtils.isUpdateCheckEnabled()) {
          val longValue = (LoginUtils.loadValue(
            0L,
            "s_app_today_no_prompt_click_time"
          ) as Number).toLong()
          val timeInMillis = System.currentTimeMillis()
          val lastClick = Calendar.getInstance()
          lastClick.setTimeInMillis(longValue)
          val now = Calendar.getInstance()
          now.setTimeInMillis(timeInMillis)
          // Runs the update check unless the last stored click falls on the same calendar day in
          // the default time zone. The stored default 0L never matches today, so the check runs.
          // Example: a click at 23:50 and now 00:10 the next day counts as a new day.
          if (lastClick.get(
              Calendar.YEAR
            ) != now.get(Calendar.YEAR) || lastClick.get(Calendar.MONTH) != now.get(
              Calendar.MONTH
            ) || lastClick.get(
              Calendar.DAY_OF_MONTH
            ) != now.get(Calendar.DAY_OF_MONTH)
          ) {
            val updateViewModel = mainActivity.updateViewModel.value as UpdateViewModel
            updateViewModel.launchRequest(
              UpdateCheckBlock(updateViewModel, null),
              UpdateCheckSuccess(updateViewModel, null)
            )
          }
        }
        (mainActivity.collectViewModel.value as CollectViewModel).loadCollects(50)
        mainActivity.updateFloatViews()
        mainActivity.showVipGuide()
      }
      Unit
    }

    4 -> {
      val result = p1 as androidx.activity.result.liyuu_2
      // -1 equals Activity.RESULT_OK. Any other code finishes capturedB instead.
      if (result.kaori == -1) {
        val fragment = capturedA as tsuusetsu_2
        fragment.o().shiori(
          F2.weldenor_2.Login.liyuu(),
          result.kaori,
          result.misuzu
        )
      } else {
        (capturedB as androidx.fragment.app.miwatasu_2).finish()
      }
      Unit
    }

    5 -> {
      val user = p1 as User?
      val thumb = user?.thumb
      // A null or empty thumb falls back to the same resource id that is also passed to
      // request.mochizou.
      val avatarData: Any? = if (thumb == null || thumb.length == 0) {
        2131558519
      } else {
        user?.thumb
      }
      val fragment = capturedA as DrawerFragment
      val avatar = DrawerFragment.getBinding(fragment).drawerIvAvatar
      val imageLoader = Coil.imageLoader(avatar.context)
      val request = ImageRequest.Builder(avatar.context)
      request.kazuya = avatarData
      request.tanaka(avatar)
      request.mochizou(2131558519)
      // List.random throws NoSuchElementException when capturedB is empty.
      request.kazuya(((capturedB as List<*>).random(Random) as Number).toInt())
      imageLoader.tamako(request.liyuu())
      // viewBinding!! throws when the binding is null, here and in each access below.
      val idView = (fragment.viewBinding!! as DrawerBinding).drawerTvId
      val idNumber = user?.idNumber
      val hasId = !idNumber.isNullOrEmpty()
      // 0 and 8 are View.VISIBLE and View.GONE. The text below is still set when the view is
      // hidden, e.g. "ID:" for a null id.
      idView.setVisibility(if (hasId) 0 else 8)
      val idText = (fragment.viewBinding!! as DrawerBinding).drawerTvId
      val idNumber2 = user?.idNumber ?: ""
      val format = String.format("ID:%s", idNumber2)
      idText.setText(format)
      val nameView = (fragment.viewBinding!! as DrawerBinding).drawerTvName
      val currentUser = AppState.user
      val userName = currentUser?.userName
      // The name comes from AppState.user, not from the user passed in.
      nameView.setText(userName ?: DataStoreSetup.getStringOrEmpty(2131755289))
      val isVip = LoginUtils.isVip()
      val gradientNameView = (fragment.viewBinding!! as DrawerBinding).drawerTvName
      // VIP users get a three-colour gradient name, others a plain dark colour.
      val builder: TextColorBuilder = if (isVip) {
        gradientNameView.getTextColorBuilder().setTextGradientColors(
          Color.parseColor("#FE9B86"),
          Color.parseColor("#BD6DFD"),
          Color.parseColor("#FC624E")
        )
      } else {
        gradientNameView.getTextColorBuilder().setTextGradientColors(
          Color.parseColor("#241f20"),
          Color.parseColor("#241f20")
        )
      }
      builder.intoTextColor()
      com.drake.brv.utils.RecyclerUtils.tsugeru((fragment.viewBinding!! as DrawerBinding).drawerRvButtonGroup).notifyItemChanged(0)
      (fragment.viewBinding!! as DrawerBinding).drawerOpenVip.setVisibility(
        if (LoginUtils.isLoggedIn() && !LoginUtils.isVip()) {
          0
        } else {
          8
        }
      )
      (fragment.viewBinding!! as DrawerBinding).drawerVipMark.setVisibility(if (LoginUtils.isVip()) 0 else 8)
      // A null user gets the same string as the empty-name fallback above.
      val vipTitle = if (user == null) {
        DataStoreSetup.getStringOrEmpty(2131755289)
      } else {
        DataStoreSetup.getStringOrEmpty(if (user.isSubscriberVip == 1) 2131755163 else 2131755083)
      }
      ((fragment.viewBinding!! as DrawerBinding).drawerVipCard.vipTitle as TextView).setText(vipTitle)
      ((fragment.viewBinding!! as DrawerBinding).drawerVipCard.vipIcon as RoundImageView).setVisibility(
        if (LoginUtils.isVip()) 0 else 8
      )
      (fragment.viewBinding!! as DrawerBinding).drawerVipBg.setVisibility(
        if (!LoginUtils.isVip()) 8 else 0
      )
      Unit
    }

    6 -> {
      val itSideEffect = capturedA as androidx.lifecycle.amerika_2
      val dsid = itSideEffect.tanaka
      // The yurupa_2.yuu sentinel is treated as "no value yet".
      val cansell = if (dsid === androidx.lifecycle.yurupa_2.yuu) {
        null
      } else {
        dsid
      }
      val firstTime = capturedB as Ref.BooleanRef
      // Forward p1 on the first call, or when it differs from the stored value. Example: stored
      // null and p1 null after the first call means nothing is forwarded. The flag is cleared
      // before forwarding.
      if (firstTime.kaori || (cansell == null && p1 != null) || (cansell != null && cansell != p1)) {
        firstTime.kaori = false
        itSideEffect.mio(p1)
      }
      Unit
    }

    7 -> {
      val receiver = p1 as C.tanaka_2
      receiver.kana(C.momoko.mitsuki, listOf(capturedA as E.midori))
      val action = falling.sakura_2(capturedB as falling.yukari_2, 1)
      receiver.kana(C.mochizou_2.liyuu, C.liyuu_2(null, action))
      Unit
    }

    8 -> {
      val response = p1 as PayResult
      val code = response.code
      val readActivity = capturedA as ReadActivity
      if (code != 1000) {
        if (code != 2000) {
          if (code == 3000) {
            Log.i("Permen_Comic", "Pay Cancel")
            readActivity.getCouponViewModel().onPayCancelled(true)
            readActivity.sourceTag = "readPageCancelPay"
            if (readActivity.loadingDialog.mitsuki()) {
              readActivity.loadingDialog.kakusu()
            }
          } else if (code == 4000) {
            Log.i("Permen_Comic", "Pay Pending")
            if (readActivity.loadingDialog.mitsuki()) {
              readActivity.loadingDialog.kakusu()
            }
            val pendingMessage = DataStoreSetup.getStringOrEmpty(2131755207)
            AppUtils.showToast(pendingMessage)
          }
        } else {
          Log.i("Permen_Comic", "Pay Fail")
          if (readActivity.loadingDialog.mitsuki()) {
            readActivity.loadingDialog.kakusu()
          }
          val error = response.error
          val errorMessage = error?.message
          val failMessage = errorMessage ?: DataStoreSetup.getStringOrEmpty(2131755209)
          AppUtils.showToast(failMessage)
        }
      } else {
        Log.i("Permen_Comic", "Pay Success")
        // Unlike the other pay cases, the PayItem here comes from capturedB.
        val item = capturedB as PayItem
        val orderId = item.orderId
        val orderIdPair = Pair("orderId", orderId)
        val sku = item.sku
        val productNamePair = Pair("productName", sku)
        val price = item.price
        val pricePair = Pair("price", price)
        val comicId = readActivity.comicId
        // A null comicId becomes an empty string so the "comicId" key always has a value.
        val string = if (comicId == null) {
          ""
        } else {
          comicId
        }
        val comicIdPair = Pair("comicId", string)
        val currency = item.currency
        val currencyPair = Pair("currency", currency)
        val cashierItem = readActivity.cashierItem
        val payType: Any = if (cashierItem == null) {
          ""
        } else {
          cashierItem.id
        }
        // The map is mutable so "payLocation" can be added only for the "newPage" entry point.
        val mutable = mutableMapOf(
          orderIdPair,
          productNamePair,
          pricePair,
          comicIdPair,
          currencyPair,
          Pair("payType", payType)
        )
        if (readActivity.enterFrom == "newPage") {
          mutable.put("payLocation", "newPage")
        }
        PayTracker.trackPaySuccess(mutable)
        response.purchaseToken?.let {
          if (!readActivity.loadingDialog.mitsuki()) {
            readActivity.loadingDialog.miwatasu()
          }
          readActivity.getPayViewModel().verifyPurchase(it)
        }
      }
      Unit
    }

    9 -> {
      val motionEvent = p1 as MotionEvent
      val activity = capturedA as ReadActivity
      val readControlsController = capturedB as ReadControlsController
      // While controls are enabled, a tap anywhere only hides the bars and the thirds below are
      // ignored.
      if (activity.enabled) {
        readControlsController.hideBars()
      } else {
        val y = motionEvent.y
        // Screen height is cached, and 0 means not yet measured, so the window bounds are read
        // once. Example: height 2400 gives thirds of 800. A tap at y=500 scrolls by -1600, y=1000
        // shows the controls, and y=1700 scrolls by 1600.
        var screenHeight = z0_2.kazuya
        if (screenHeight == 0) {
          val bounds = Z0.mochizou_2.tamako.liyuu(activity).liyuu
          screenHeight = Rect(bounds.liyuu, bounds.tamako, bounds.kazuya, bounds.mochizou).height()
          z0_2.kazuya = screenHeight
        }
        // Top third scrolls back, middle third toggles the controls, bottom third scrolls forward.
        val height = screenHeight / 3.0f
        if (y < height) {
          val recyclerView: RecyclerView = (activity.getBinding() as ReadBinding).readView
          val scrollBy = ((-height) * 2).toInt()
          recyclerView.smoothScrollBy(0, scrollBy)
        } else if (y < height * 2) {
          if (activity.enabled) {
            readControlsController.hideBars()
          } else {
            val activity2 = readControlsController.activity
            // enabled is set before the animations, so the bars animate in only once.
            if (!activity2.enabled) {
              activity2.enabled = true
              h6.tanaka_2.hanabira(activity2, false)
              val playerControls = readControlsController.playerControls
              playerControls.bottomBar.animate().translationY(0.0f).alpha(1.0f).start()
              playerControls.controlPanel.animate().translationY(0.0f).alpha(1.0f).start()
            }
          }
        } else {
          val recyclerView2: RecyclerView = (activity.getBinding() as ReadBinding).readView
          val scrollBy2 = (height * 2).toInt()
          recyclerView2.smoothScrollBy(0, scrollBy2)
        }
      }
      Unit
    }

    10 -> {
      val user = p1 as User?
      val readActivity = capturedA as ReadActivity
      if (readActivity.loadingDialog.mitsuki()) {
        readActivity.loadingDialog.weldenor()
      }
      readActivity.comicId?.let {
        readActivity.getReadViewModel().loadChapterPreview(it)
      }
      val wasLoggedIn = capturedB as Ref.BooleanRef
      // The captured flag holds the previous login state, so this block runs only on a logged-out
      // to logged-in change. It is updated at the end of every call.
      if (!wasLoggedIn.kaori && LoginUtils.isLoggedIn()) {
        val comicId = readActivity.comicId
        // The comicId!! below relies on this non-empty check on the same field.
        if (!(comicId == null || comicId.length == 0)) {
          val readViewModel = readActivity.getReadViewModel()
          val comicId2 = readActivity.comicId
          readViewModel.refreshComic(comicId2!!)
        }
        val payDialog = readActivity.getPayDialog()
        if (payDialog.mitsuki() && LoginUtils.isLoggedIn()) {
          payDialog.weldenor()
        }
        readActivity.loadChapter(readActivity.pendingChapter, true)
      }
      if (user != null && user.isSubscriberVip == 1) {
        EventBus.getDefault().midori(AppEvent(1064, false))
      }
      wasLoggedIn.kaori = LoginUtils.isLoggedIn()
      Unit
    }

    11 -> {
      val insetsHolder = capturedA as kakusu.d
      val view = capturedB as View
      // Listener setup happens only when the counter is 0. Every call increments it, so repeat
      // calls only count.
      if (insetsHolder.lemon == 0) {
        val listener = insetsHolder.tazusawaru
        c_2.tsugeru(view, listener)
        // Insets are requested right away only for an attached view. The attach listener is added
        // for later attach events.
        if (view.isAttachedToWindow) {
          view.requestApplyInsets()
        }
        view.addOnAttachStateChangeListener(listener)
        o_2.kaori(view, listener)
      }
      insetsHolder.lemon++
      annzuno_2(2, insetsHolder, view)
    }

    12 -> {
      val layerBlock = (capturedB as nihonn_2).g
      val placeable = capturedA as tsugeru_2
      val origin = q2.mio_2.liyuu(0, 0)
      val offset = placeable.hanabira()
      // Positions are packed longs, with x in the high 32 bits and y in the low 32 bits. Each half
      // is added separately, so nothing carries between them. Example: origin (0,0) plus offset
      // (12,30) gives (12,30).
      placeable.a(
        q2.mio_2.liyuu(
          (origin shr 32).toInt() + (offset shr 32).toInt(),
          (origin and 0xffffffffL).toInt() + (offset and 0xffffffffL).toInt()
        ), 0.0f, layerBlock
      )
      Unit
    }

    13 -> {
      val owner = capturedA as meihaku.tanaka_2
      val observer = capturedB as meihaku.midori
      owner.liyuu.tamako(observer)
      annzuno_2(3, owner, observer)
    }

    14 -> {
      val result = p1 as PayResult
      val code = result.code
      val vipActivity = capturedB as VipActivity
      if (code != 1000) {
        if (code != 2000) {
          if (code == 3000) {
            Log.i("Permen_Comic", "Pay Cancel")
            if (vipActivity.loadingDialog.mitsuki()) {
              vipActivity.loadingDialog.kakusu()
            }
            // Only purchases without a discount item report the cancel. The read page reports
            // every cancel, with true.
            if (vipActivity.discountItem == null) {
              vipActivity.getVipViewModel().onPayCancelled(false)
            }
          } else if (code == 4000) {
            Log.i("Permen_Comic", "Pay Pending")
            if (vipActivity.loadingDialog.mitsuki()) {
              vipActivity.loadingDialog.kakusu()
            }
            val pendingMessage = DataStoreSetup.getStringOrEmpty(2131755207)
            AppUtils.showToast(pendingMessage)
          }
        } else {
          Log.i("Permen_Comic", "Pay Fail")
          if (vipActivity.loadingDialog.mitsuki()) {
            vipActivity.loadingDialog.kakusu()
          }
          val error = result.error
          val errorMessage = error?.message
          val failMessage = errorMessage ?: DataStoreSetup.getStringOrEmpty(2131755209)
          AppUtils.showToast(failMessage)
        }
      } else {
        Log.i("Permen_Comic", "Google Pay Success")
        val payItem = capturedA as PayItem
        val orderId = payItem.orderId
        val orderIdPair = Pair("orderId", orderId)
        val sku = payItem.sku
        val productNamePair = Pair("productName", sku)
        val price = payItem.price
        val pricePair = Pair("price", price)
        val str = vipActivity.comicId
        val comicIdPair = Pair("comicId", str)
        val currency = payItem.currency
        val currencyPair = Pair("currency", currency)
        val cashierItem = vipActivity.cashierItem
        val payType: Any = if (cashierItem == null) {
          ""
        } else {
          cashierItem.id
        }
        val params = mapOf(
          orderIdPair,
          productNamePair,
          pricePair,
          comicIdPair,
          currencyPair,
          Pair("payType", payType)
        )
        PayTracker.trackPaySuccess(params)
        result.purchaseToken?.let {
          if (!vipActivity.loadingDialog.mitsuki()) {
            vipActivity.loadingDialog.miwatasu()
          }
          vipActivity.getPayViewModel().verifyPurchase(it)
        }
      }
      Unit
    }

    15 -> {
      val frameClock = capturedA as rushiya.midori
      val lock = frameClock.misuzu
      val awaiterRef = capturedB as Ref.ObjectRef<Any?>
      // The awaiter is removed under the frame clock's lock.
      synchronized(lock) {
        frameClock.lemon.remove(awaiterRef.kaori as rushiya.tanaka_2<*>)
      }
      Unit
    }

    16 -> {
      val owner = capturedA as U1.rushiya_2
      val lock = owner.tamako
      val continuation = capturedB as x8.mio_2
      synchronized(lock) {
        @Suppress("UNCHECKED_CAST")
        (owner.kazuya as MutableList<Any?>).remove(continuation)
      }
      Unit
    }

    17 -> {
      val th = p1 as Throwable?
      val atomicRef = capturedA as D_2
      val lock = atomicRef.tamako
      val cause = capturedB as Throwable?
      synchronized(lock) {
        // th goes to g_2.lemon with cause only when both are non-null and th is not a
        // CancellationException. The cause is stored and the ShutDown state is set in every case,
        // under the same lock.
        if (cause != null) {
          var suppressed = th
          if (suppressed != null) {
            if (suppressed is CancellationException) {
              suppressed = null
            }
            if (suppressed != null) {
              g_2.lemon(cause, suppressed)
            }
          }
        }
        atomicRef.mochizou = cause
        atomicRef.momoko.kana(y_2.ShutDown)
      }
      Unit
    }

    18 -> {
      // A null p1 throws here. The value is added to capturedB only when capturedB is non-null.
      val value = p1!!
      (capturedA as rushiya.nihonn_2).miwatasu(value)
      @Suppress("UNCHECKED_CAST")
      (capturedB as annzuno.kazuya_2<Any>?)?.add(value)
      Unit
    }

    19 -> {
      val focused = miwatasu_2.mochizou(capturedA as r_2)
      val requester = capturedB as r_2
      // mochizou(null) is called on the requester only when the check on capturedA returns true.
      if (focused) {
        requester.mochizou(null)
      }
      q.d(1, requester)
    }

    20 -> {
      val receiver = p1 as C.tanaka_2
      val requester = capturedA as r_2
      val focused = miwatasu_2.mochizou(requester)
      receiver.kana(C.momoko.yuu, focused)
      val action = C7.liyuu_2(11, capturedB as k.mio_2, requester)
      receiver.kana(C.mochizou_2.yukari, C.liyuu_2(null, action))
      Unit
    }

    else -> {
      (capturedA as y8.kazuya_2).mitsuki.removeCallbacks(capturedB as Runnable)
      // Removes the captured Runnable from mitsuki's pending callbacks.
      Unit
    }
  }
}
