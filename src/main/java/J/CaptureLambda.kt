/*
 * Runs one of several handlers chosen by caseIndex on the single argument passed to invoke, with
 * capturedA and capturedB supplying the screen, pay item, resource list or flag that handler
 * needs. Cases 2, 8 and 14 treat a PayResult alike: codes 1000, 2000, 3000 and 4000 are logged as
 * success, fail, cancel and pending, the loading dialog is adjusted, and a success is reported
 * through Analytics before the purchase token goes to verifyPurchase. Cases 3, 5 and 10 react to a
 * User update on the main screen, the drawer and the reader. Case 6 forwards only changed values
 * into a MediatorLiveData, and case 9 turns a reader tap into scrolling or showing controls. Flags
 * that must survive between calls live in the captured Ref.BooleanRef, not in this object, and
 * each case not handling one of these inputs throws UnsupportedOperationException.
 */
package J

import com.facebook.login.LoginFragment as tsuusetsu_2
import app.downgrade.Analytics as PayTracker
import app.downgrade.Analytics
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import B6.BaseEvent as AppEvent
import window.WindowBoundsProvider
import app.util.ScreenUtils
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
import com.dratedor.oversea.comic.databinding.DrawerMineBinding as DrawerBinding
import com.dratedor.oversea.comic.databinding.ActivityReadBinding as ReadBinding
import U6.MineFragment as DrawerFragment
import com.petterp.floatingx.FloatingX as FloatManager
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject
import pay.PayResult
import app.comic.task.LoginUtils
import app.comic.read.ReadControlsController
import state.AppState
import B5.ToastUtils as AppUtils
import coil.Coil
import coil.request.ImageRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import com.facebook.internal.CallbackManagerImpl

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
   * The cast of p1 and of both captured values depends on the case, so a mismatched caseIndex
   * fails with a ClassCastException at the first cast rather than being ignored.
   */
  override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
    0 -> throw UnsupportedOperationException("Compose font loading (FontFamily resolver): a library internal, not part of this build")

    1 -> throw UnsupportedOperationException("Compose font cache: a library internal, not part of this build")

    // Here capturedA is the PayItem being bought and capturedB the GoldActivity, the same layout
    // as case 14 but the reverse of case 8. Any code other than the four handled ones falls
    // through every branch and only returns Unit.
    2 -> {
      val response = p1 as PayResult
      val code = response.code
      val activity = capturedB as GoldActivity
      if (code != 1000) {
        if (code != 2000) {
          if (code == 3000) {
            Log.i("Permen_Comic", "Pay Cancel")
            // kakusu() is only called when mitsuki() reports true, and the same guard precedes it
            // in every result branch.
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
          // The toast prefers the error's own message and uses the stored fallback string only
          // when the error or its message is null.
          val error = response.error
          val errorMessage = error?.message
          val failMessage = errorMessage ?: DataStoreSetup.getStringOrEmpty(2131755209)
          AppUtils.showToast(failMessage)
        }
      } else {
        // Every value in the tracked map comes from the PayItem or the activity at the moment the
        // result arrives, so changing cashierItem before this point changes the reported payType.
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
        // With no cashier item selected, payType is reported as an empty string instead of being
        // left out of the map.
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
        // Without a purchase token nothing is verified and the dialog is not shown; with one,
        // miwatasu() runs only when mitsuki() is false, then verifyPurchase receives the token.
        response.purchaseToken?.let {
          if (!activity.loadingDialog.mitsuki()) {
            activity.loadingDialog.miwatasu()
          }
          activity.getPayViewModel().verifyPurchase(it)
        }
      }
      Unit
    }

    // A null user skips the whole block; capturedA is the MainActivity and capturedB a flag that
    // records whether a coupon was already requested.
    3 -> {
      (p1 as User?)?.let {
        Analytics.setUserId(
          it.idNumber
        )
        // Crash reports name the user (Crashlytics keeps the id and writes it out when it changed).
        val crashlytics = FirebaseCrashlytics.getInstance()
        val idNumber = it.idNumber
        crashlytics.setUserId(idNumber.orEmpty())
        // The attribution store is only written once it reports initialized; account_id receives
        // an empty string for an empty id, while _account_id is written only when AppUtils.isValid
        // accepts the id.
        val tracker = attribution.AttributionStore
        val idNumber2 = it.idNumber
        if (tracker.initialized) {
          val value = if (TextUtils.isEmpty(idNumber2)) {
            ""
          } else {
            idNumber2
          }
          tracker.putString("account_id", value.orEmpty())
          if (AppUtils.isValid(idNumber2)) {
            tracker.putString("_account_id", idNumber2.orEmpty())
          }
        }
        val vip = it.isVip
        // The JSONException is caught and printed, so setUserProperties still runs, possibly with
        // an empty object.
        val properties = JSONObject()
        try {
          properties.put("vip_level", vip)
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        Analytics.setUserProperties(properties)
        val mainActivity = capturedA as MainActivity
        // updateState(false) runs on every user update, but requestCoupon runs only the first time
        // per flag instance because the flag is set to true right after.
        mainActivity.getCouponViewModel().updateState(false)
        val couponRequested = capturedB as Ref.BooleanRef
        if (!couponRequested.kaori) {
          val couponViewModel = mainActivity.getCouponViewModel()
          couponViewModel.requestCoupon()
          couponRequested.kaori = true
        }
        if (it.popupType == 2) {
          val mainViewModel = mainActivity.getMainViewModel()
          mainViewModel.loadNextDayGold()
        }
        // When the id differs from the one the activity last saw, the shared prompt and dialog
        // flags are cleared and user info is refreshed; storing the new id afterwards keeps this
        // from repeating for the same user.
        if (mainActivity.idNumber != it.idNumber) {
          AppState.promptShown = false
          AppState.dialogShown = false
          val userViewModel = mainActivity.getUserViewModel()
          userViewModel.refreshUserInfo()
          mainActivity.idNumber = it.idNumber
        }
        // The subscription float view is shown for a signed-out user only while
        // needLoadSubscribeSku is set.
        if (!LoginUtils.isLoggedIn() && AppState.needLoadSubscribeSku) {
          val subscriptionFloatView = mainActivity.getSubscriptionFloatView()
          FloatManager.byTag("SubscriptionFloatView").show(subscriptionFloatView.activity as Activity)
          mainActivity.updateFloatViews()
        }
        // For a subscriber the float view is hidden, and needLoadSubscribeSku is set and written
        // to preferences only when it was still false, so the write happens once.
        if (it.isSubscriberVip == 1) {
          mainActivity.getSubscriptionFloatView()
          FloatManager.byTag("SubscriptionFloatView").hide()
          if (!AppState.needLoadSubscribeSku) {
            AppState.needLoadSubscribeSku = true
            LoginUtils.storePreference(true, "s_app_need_load_subscribe_sku")
          }
        }
        mainActivity.taskCenterViewModel.loadTasks()
        if (LoginUtils.isUpdateCheckEnabled()) {
          // The stored time defaults to 0, so with no saved click it resolves to 1970 and always
          // counts as a different day.
          val longValue = (LoginUtils.loadValue(
            0L,
            "s_app_today_no_prompt_click_time"
          ) as Number).toLong()
          val timeInMillis = System.currentTimeMillis()
          val lastClick = Calendar.getInstance()
          lastClick.setTimeInMillis(longValue)
          val now = Calendar.getInstance()
          now.setTimeInMillis(timeInMillis)
          // Updates load only when the saved click falls on another calendar day than now; a click
          // saved at 23:50 and a check at 00:05 the next day differ in DAY_OF_MONTH and trigger
          // the load.
          if (lastClick.get(
              Calendar.YEAR
            ) != now.get(Calendar.YEAR) || lastClick.get(Calendar.MONTH) != now.get(
              Calendar.MONTH
            ) || lastClick.get(
              Calendar.DAY_OF_MONTH
            ) != now.get(Calendar.DAY_OF_MONTH)
          ) {
            val updateViewModel = mainActivity.updateViewModel
            updateViewModel.loadTodayUpdates()
          }
        }
        mainActivity.collectViewModel.loadPage(50)
        mainActivity.updateFloatViews()
        mainActivity.showVipGuide()
      }
      Unit
    }

    4 -> {
      // capturedA is the login fragment and capturedB the hosting FragmentActivity.
      val result = p1 as ActivityResult
      // Only a result code of -1 is handed to the login client, with the Login request code from
      // CallbackManagerImpl; any other code finishes the activity.
      if (result.kaori == -1) {
        val fragment = capturedA as tsuusetsu_2
        fragment.loginClient.onActivityResult(
          CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
          result.kaori,
          result.misuzu
        )
      } else {
        (capturedB as FragmentActivity).finish()
      }
      Unit
    }

    // capturedA is the drawer fragment and capturedB a list of resource ids for the avatar's error
    // image; a null user is allowed and shows the signed-out state.
    5 -> {
      val user = p1 as User?
      val thumb = user?.thumb
      // A null or empty thumb falls back to the same resource id that is also passed to
      // request.placeholder.
      val avatarData: Any? = if (thumb == null || thumb.length == 0) {
        2131558519
      } else {
        user?.thumb
      }
      val fragment = capturedA as DrawerFragment
      val avatar = DrawerFragment.getBinding(fragment).drawerIvAvatar
      val imageLoader = Coil.imageLoader(avatar.context)
      val request = ImageRequest.Builder(avatar.context)
      request.data(avatarData)
      request.target(avatar)
      request.placeholder(2131558519)
      // Each call picks a random element of the captured list, so the error image can vary between
      // calls, and an empty list makes random throw.
      request.error(((capturedB as List<*>).random(Random) as Number).toInt())
      imageLoader.enqueue(request.build())
      val idView = (fragment.viewBinding!! as DrawerBinding).drawerTvId
      val idNumber = user?.idNumber
      // The id line is shown (0) only for a non-empty id and removed (8) otherwise; for id 123 it
      // reads "ID:123".
      val hasId = !idNumber.isNullOrEmpty()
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
      // intoTextColor() must run after the colours are set, otherwise the builder's colours are
      // not applied to the view.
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
      // Item 0 of the drawer button list is rebound so it picks up the new login and VIP state.
      com.drake.brv.utils.RecyclerUtils.bindingAdapter((fragment.viewBinding!! as DrawerBinding).drawerRvButtonGroup).notifyItemChanged(0)
      (fragment.viewBinding!! as DrawerBinding).drawerOpenVip.setVisibility(
        if (LoginUtils.isLoggedIn() && !LoginUtils.isVip()) {
          0
        } else {
          8
        }
      )
      (fragment.viewBinding!! as DrawerBinding).drawerVipMark.setVisibility(if (LoginUtils.isVip()) 0 else 8)
      // The VIP card title has three outcomes: one string for no user, and for a user a choice
      // between two strings by whether isSubscriberVip is 1.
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

    // Acts as a distinct-until-changed filter: capturedA is the target MediatorLiveData and
    // capturedB a first-call flag.
    6 -> {
      @Suppress("UNCHECKED_CAST")
      val itSideEffect = capturedA as MediatorLiveData<Any?>
      val dsid = itSideEffect.value
      // Before any value is set, value reads null: "no value yet".
      val cansell = if (dsid == null) {
        null
      } else {
        dsid
      }
      val firstTime = capturedB as Ref.BooleanRef
      // The first call always sets the value, even to null or to the value already held; later
      // calls set it only when it changes by equals, so "a" after "a" is dropped and null after
      // null is dropped.
      if (firstTime.kaori || (cansell == null && p1 != null) || (cansell != null && cansell != p1)) {
        firstTime.kaori = false
        itSideEffect.value = p1
      }
      Unit
    }

    7 -> throw UnsupportedOperationException("Compose semantics properties: a library internal, not part of this build")

    // Unlike cases 2 and 14, capturedA is the ReadActivity and capturedB the PayItem here.
    8 -> {
      val response = p1 as PayResult
      val code = response.code
      val readActivity = capturedA as ReadActivity
      if (code != 1000) {
        if (code != 2000) {
          if (code == 3000) {
            Log.i("Permen_Comic", "Pay Cancel")
            // A cancel from the reader tells the coupon view model and marks sourceTag before the
            // dialog is handled.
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
        val item = capturedB as PayItem
        val orderId = item.orderId
        val orderIdPair = Pair("orderId", orderId)
        val sku = item.sku
        val productNamePair = Pair("productName", sku)
        val price = item.price
        val pricePair = Pair("price", price)
        val comicId = readActivity.comicId
        // A null comicId is reported as an empty string.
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
        val mutable = mutableMapOf(
          orderIdPair,
          productNamePair,
          pricePair,
          comicIdPair,
          currencyPair,
          Pair("payType", payType)
        )
        // The map is mutable only so the extra payLocation key can be added for a reader entered
        // from "newPage".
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

    // capturedA is the reader and capturedB its controls controller; p1 is the tap event.
    9 -> {
      val motionEvent = p1 as MotionEvent
      val activity = capturedA as ReadActivity
      val readControlsController = capturedB as ReadControlsController
      // While controls are showing, any tap hides them, whatever its position.
      if (activity.enabled) {
        readControlsController.hideBars()
      } else {
        val y = motionEvent.y
        // The screen height is computed from the window bounds only while the cached value is 0,
        // then cached for later taps.
        var screenHeight = WindowBoundsProvider.screenHeight
        if (screenHeight == 0) {
          val bounds = WindowBoundsProvider.instance.computeMetrics(activity).bounds
          screenHeight = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom).height()
          WindowBoundsProvider.screenHeight = screenHeight
        }
        // Top third scrolls back, middle third toggles the controls, bottom third scrolls forward.
        val height = screenHeight / 3.0f
        // With a 2400 px screen each third is 800 px: y 500 scrolls by -1600, y 1200 shows the
        // controls, y 2000 scrolls by 1600.
        if (y < height) {
          val recyclerView: RecyclerView = (activity.getBinding() as ReadBinding).readView
          val scrollBy = ((-height) * 2).toInt()
          recyclerView.smoothScrollBy(0, scrollBy)
        } else if (y < height * 2) {
          if (activity.enabled) {
            readControlsController.hideBars()
          } else {
            val activity2 = readControlsController.activity
            // The controller's enabled flag is set before the animations start, and immersive mode
            // is turned off so the bars can appear.
            if (!activity2.enabled) {
              activity2.enabled = true
              ScreenUtils.setImmersive(activity2, false)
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

    // capturedA is the reader and capturedB a flag holding the login state seen on the previous
    // call.
    10 -> {
      val user = p1 as User?
      val readActivity = capturedA as ReadActivity
      // weldenor() on the loading dialog is only called when mitsuki() reports true.
      if (readActivity.loadingDialog.mitsuki()) {
        readActivity.loadingDialog.weldenor()
      }
      readActivity.comicId?.let {
        readActivity.getReadViewModel().loadChapterPreview(it)
      }
      val wasLoggedIn = capturedB as Ref.BooleanRef
      // This block runs only on a change from signed out to signed in: the comic is refreshed when
      // its id is non-empty, the pay dialog handled, and the pending chapter reloaded.
      if (!wasLoggedIn.kaori && LoginUtils.isLoggedIn()) {
        val comicId = readActivity.comicId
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
      // A subscriber posts event 1064 on every update, not only on the first one.
      if (user != null && user.isSubscriberVip == 1) {
        EventBus.getDefault().post(AppEvent(1064, false))
      }
      // The flag is written last, so the next call compares against the login state after this
      // one.
      wasLoggedIn.kaori = LoginUtils.isLoggedIn()
      Unit
    }

    11 -> throw UnsupportedOperationException("Compose window insets holder: a library internal, not part of this build")

    12 -> throw UnsupportedOperationException("Compose placeable with layer: a library internal, not part of this build")

    13 -> throw UnsupportedOperationException("Compose disposable observer: a library internal, not part of this build")

    // capturedA is the PayItem and capturedB the VipActivity.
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
            // A cancel reaches the VIP view model only when no discount item is set.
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
          // The pay is over: the pay button takes a new try.
          vipActivity.getVipViewModel().isLoading = false
          val error = result.error
          val errorMessage = error?.message
          val failMessage = errorMessage ?: DataStoreSetup.getStringOrEmpty(2131755209)
          AppUtils.showToast(failMessage)
        }
      } else {
        Log.i("Permen_Comic", "Google Pay Success")
        // Success is handled as in case 2, except that the comic id is taken from the VIP screen.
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

    // Each remaining case, including else, throws UnsupportedOperationException as soon as it is
    // invoked.
    15 -> throw UnsupportedOperationException("Compose frame clock awaiter: a library internal, not part of this build")

    16 -> throw UnsupportedOperationException("coroutine waiter list: a library internal, not part of this build")

    17 -> throw UnsupportedOperationException("Compose recomposer shutdown: a library internal, not part of this build")

    18 -> throw UnsupportedOperationException("Compose snapshot observer: a library internal, not part of this build")

    19 -> throw UnsupportedOperationException("Compose focus request: a library internal, not part of this build")

    20 -> throw UnsupportedOperationException("Compose focus semantics: a library internal, not part of this build")

    else -> throw UnsupportedOperationException("Compose UI dispatcher callback: a library internal, not part of this build")
  }
}
