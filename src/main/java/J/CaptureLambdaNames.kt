package J

import android.content.Intent
import androidx.activity.result.ActivityResult
import app.comic.read.ReadControlsController
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlin.jvm.internal.Ref

// The members CaptureLambda calls under their build-time names or as Java getters.

/** The flag's value. */
var Ref.BooleanRef.kaori: Boolean
    get() = element
    set(value) {
        element = value
    }

/** The result code. */
val ActivityResult.kaori: Int get() = resultCode

/** The result's intent. */
val ActivityResult.misuzu: Intent? get() = data

/** The reader's bar views. */
val ReadControlsController.playerControls get() = binding

fun MainActivity.getCouponViewModel() = couponViewModel
fun MainActivity.getMainViewModel() = mainViewModel
fun MainActivity.getUserViewModel() = userViewModel
fun MainActivity.getSubscriptionFloatView() = subscriptionFloatView
fun GoldActivity.getPayViewModel() = payViewModel
fun ReadActivity.getPayViewModel() = payViewModel
fun ReadActivity.getCouponViewModel() = couponViewModel
fun ReadActivity.getReadViewModel() = readViewModel
fun ReadActivity.getPayDialog() = payDialog
