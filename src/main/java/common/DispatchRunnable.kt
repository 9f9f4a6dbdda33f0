/*
 * Runs one of several actions on a single target object. The action is picked by an integer kind
 * that is fixed at construction, so one Runnable class can be posted for many popup, dialog, view
 * and callback tasks. Each branch casts the target to the type it expects and works on it
 * directly, and nothing is kept between runs. Kinds 0, 1, 9 through 26 and 28 go to unsupported,
 * which always throws. Any kind not listed falls to the catalog dialog branch.
 */
package common

import android.app.Activity
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager

import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.dratedor.oversea.comic.ui.read.CatalogDialog

import callback.Action

import java.io.File
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import com.lxj.xpopup.core.PopupDelegate

import transition.BoundsTransition
import transition.FadeTransition
import transition.TransitionGroup
import transition.TransitionScheduler

import views.ViewUtils

import com.google.android.gms.common.internal.Preconditions

/**
 * Runnable that performs one of several tasks on [target], chosen by [kind].
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any): Runnable {
    /**
     * Branches cast target without a type check, so a target of the wrong type for its kind fails
     * with ClassCastException before any work is done.
     */
    override fun run() {
        when( this.kind ) {

            0 -> unsupported("a library's status controller")

            1 -> unsupported("a library's thread marker")

            2 -> {
                (this.target as AttachPopupView).meihaku()
            }

            3 -> {
                val popupView = (this.target as PopupDelegate).delegate as BasePopupView
                // Position, attach and bubble-attach popups are left untouched. Every other popup
                // has its content view slid back to translationY 0 in a 100 ms linear animation.
                if(popupView !is PositionPopupView && popupView !is AttachPopupView && popupView !is BubbleAttachPopupView ) {
                    // A full-screen popup whose content view reports transient state returns
                    // early, so no animation is started on it.
                    if (popupView is FullScreenPopupView) {
                        if (popupView.getPopupContentView().hasTransientState())
                            return
                    }
                    popupView.getPopupContentView().animate().translationY(0f).setInterpolator(
                        LinearInterpolator()
                    ).setDuration(100).start()
                }
            }

            4 -> {
                val bubbleView = this.target as BubbleAttachPopupView
                bubbleView.meihaku()
            }

            5 -> {
                PositionPopupView.rushiya
                // Throws NullPointerException when kaori is null and otherwise has no effect.
                if ((this.target as PositionPopupView).kaori == null) {
                    throw NullPointerException()
                }
            }

            6 -> {
                // The callback runs on whatever thread executes this Runnable.
                val action = this.target as Action
                action.invoke()
            }

            7 -> {
                val loadingView = this.target as LoadingPopupView
                // When d is false, a bounds and fade transition lasting the view's animation
                // duration is scheduled on rushiya before the visibility changes below, so those
                // changes come after it. When d is true, the changes apply with no transition.
                if (!loadingView.d) {
                    val builder: TransitionGroup = TransitionGroup()
                    builder.setDuration(loadingView.getAnimationDuration().toLong())
                    builder.add(BoundsTransition())
                    builder.add(FadeTransition())

                    TransitionScheduler.beginDelayed(loadingView.rushiya, builder)
                }


                // A null or empty e hides a. Otherwise a is shown and given e as its text.
                if(TextUtils.isEmpty(loadingView.e)) {
                    ViewUtils.setVisible(loadingView.a, false)
                }else{
                    ViewUtils.setVisible(loadingView.a, true)
                    loadingView.a?.let { it.setText(loadingView.e) }
                }
                // Exactly one of b and c ends visible. A realize of 1 shows c, and any other
                // value, such as 0 or 2, shows b.
                if (loadingView.realize == 1) {
                    ViewUtils.setVisible(loadingView.b, false)
                    ViewUtils.setVisible(loadingView.c, true)
                } else {
                    ViewUtils.setVisible(loadingView.b, true)
                    ViewUtils.setVisible(loadingView.c, false)
                }

            }


            8 -> {
                val shadowView = this.target as PartShadowPopupView
                // Throws IllegalArgumentException with the atView() message when kaori is null;
                // otherwise nothing happens.
                if (shadowView.kaori == null)
                    throw  IllegalArgumentException("atView() must be called before show()！")
            }

            9 -> unsupported("OkHttp's task runner")

            10 -> unsupported("Google Analytics for Firebase's upload sink")

            11 -> unsupported("Google Analytics for Firebase's background handler")

            12 -> unsupported("Google Analytics for Firebase's upload controller")

            13 -> unsupported("Play services' wake lock timeout")

            14 -> unsupported("a library's callback holder")

            15 -> unsupported("the analytics SDK's report engine")



            16 -> unsupported("the attribution SDK's OAID fetcher")

            17 -> unsupported("the attribution SDK's device-file cleaner")

            18 -> unsupported("the analytics SDK's activity view tracker")

            19 -> unsupported("the downloader's transfer loop")

            20 -> unsupported("ComponentActivity's back-press runnable")

            21 -> unsupported("a fragment animation's end")


            22 -> unsupported("DialogFragment's dismiss runnable")
            23 -> unsupported("FragmentManager's commit runnable")
            24 -> unsupported("LiveData's post-value runnable")
            25 -> unsupported("Room's invalidation tracker")
            26 -> unsupported("ViewPager's end-scroll runnable")
            27 -> {
                // The soft keyboard is requested with the implicit flag for this view, through the
                // input method service of the view's own context.
                val v = this.target as android.view.View
                (v.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)

            }

            28 -> unsupported("a library's deferred action")

            else -> {

                // Every kind outside 0 to 28, negative ones included, lands here. It runs the
                // dialog's helper if one is set and does nothing when helper is null.
                val dialog = this.target as CatalogDialog
                dialog.helper?.invoke()
            }
        }
    }
}

/**
 * Declared to return Nothing, so a call can stand as a when branch. It always throws
 * UnsupportedOperationException with the given description in its message.
 */
private fun unsupported(what: String): Nothing = throw UnsupportedOperationException("$what: a library internal, not part of this build")
