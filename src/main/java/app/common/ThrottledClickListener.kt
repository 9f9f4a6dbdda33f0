/*
 * Rate-limits clicks and hands each accepted click to one of many screen actions, chosen by an
 * integer code, with delegate cast to the type that code expects. onClick compares the current
 * time with lastClickTime. The when on clickType then validates input and launches a view-model
 * request, starts an activity, restarts the app in a new language, or dismisses a dialog or float
 * window. The code and the delegate's type must agree at construction; a mismatch throws
 * ClassCastException on the first accepted click.
 */
package app.common

import android.content.Intent
import android.graphics.Color
import android.view.View
import app.downgrade.Analytics
import com.dratedor.oversea.comic.databinding.ActivityFeedbackBinding as FeedbackBinding
import app.binding.ShapeListBinding
import floatview.CouponSecondFloatView as BoundsCompat
import common.DispatchRunnable as CatalogDismissAction
import W6.CollectFlagFalseLambda
import W6.CollectFlagTrueLambdaA
import W6.CollectFragment
import W6.CollectKeyLoader
import app.collect.CollectResultLambda
import app.comic.task.ActivityTracker
import app.comic.task.LoginUtils
import state.AppState as KeyvalueUtil
import actions.DispatchRunnable as DismissAction
import app.feedback.FeedbackErrorBlock
import app.feedback.FeedbackFinallyBlock
import app.feedback.FeedbackSubmitBlock
import com.petterp.floatingx.FloatingX as FloatWindowManager
import O6.HomeFragment
import com.drake.brv.utils.RecyclerUtils as ShapeListHelper
import U6.MineFragment
import app.network.launchRequest
import floatview.CouponFloatView as PanelHelper
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import app.holder.ViewStateHolder as SubscriptionHelper
import B5.ToastUtils as Toaster
import weldenor.GalvoRaHelper
import video.VideoFragment
import floatview.VipFloatView as VipUpgrade3Helper
import com.dratedor.oversea.comic.model.Comic
import com.hjq.shape.view.ShapeEditText
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.CatalogDialog
import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.BindEmailDialog
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.view.dialog.CheckInSuccessDialog
import com.dratedor.oversea.comic.view.dialog.CouponGoldDialog
import com.dratedor.oversea.comic.view.dialog.ExitRetentionDialog
import com.dratedor.oversea.comic.view.dialog.NextDayGoldGetDialog
import com.dratedor.oversea.comic.view.dialog.NextDayGoldTipDialog
import com.dratedor.oversea.comic.view.dialog.TaskRewardDialog
import java.util.regex.Pattern

/**
 * Click listener that ignores clicks within 500 ms of the last one and runs
 * the action selected by [clickType] on [delegate].
 */
class ThrottledClickListener(
    val clickType: Int,
    val delegate: Any
) : View.OnClickListener {

    /**
     * Time of the last accepted click in ms; starting at 0 lets the first click through, and
     * dropped clicks leave it unchanged, so the window counts from the last click that ran.
     */
    var lastClickTime: Long = 0

    // Listener that shows the given tip dialog; the activity is not used.
    constructor(activity: AccountDeleteActivity, dialog: CenterTipDialog) : this(9, dialog)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The bound is inclusive: after an accepted click at 1000, a click at 1500 is dropped and
        // one at 1501 runs.
        if (now - lastClickTime <= 500L) return
        lastClickTime = now

        when (clickType) {
            // Only forwards to another listener, putting the throttle in front of it.
            0 -> (delegate as View.OnClickListener).onClick(v)
            1 -> {
                val activity = delegate as FeedbackActivity
                val b = activity.binding() as FeedbackBinding
                // Feedback text needs at least 10 characters: 9 shows a toast and nothing is sent,
                // and an empty email is checked only after this passes.
                if (b.content.text.toString().length < 10) {
                    Toaster.show(getStringOrEmpty(2131755165))
                    return
                }
                if (b.email.text.toString().isEmpty()) {
                    Toaster.show(getStringOrEmpty(2131755104))
                    return
                }
                val viewModel = activity.viewModel.value
                // Submit, error and finally blocks all work on the same view model; the analytics
                // event below is reported in the same click, right after the request is launched.
                viewModel.launchRequest(
                    first = FeedbackSubmitBlock(
                        viewModel,
                        b.content.text.toString(),
                        b.email.text.toString(),
                        null
                    ),
                    second = FeedbackErrorBlock(viewModel, null),
                    fifth = FeedbackFinallyBlock(viewModel, null)
                )
                Analytics.report("optionPageClick", mapOf("submitSuccess" to ""))
            }
            2 -> {
                val frag = delegate as androidx.fragment.app.Fragment
                val context = frag.requireContext()
                Analytics.report("pageClick", mapOf("homePageClick" to "searchClick"))
                frag.startActivity(Intent(context, SearchActivity::class.java))
            }
            3 -> (delegate as ChapterListActivity).finish()
            4 -> {
                val frag = delegate as MineFragment
                val context = frag.requireContext()
                Analytics.report("minePageClick", mapOf("vipClick" to "clickSuccess"))
                frag.startActivity(Intent(context, VipActivity::class.java).apply {
                    putExtra("from", "minePage")
                })
            }
            5 -> {
                val frag = delegate as CollectFragment
                // Joins the ids of the Comic items in the adapter with commas, so comics 3 and 7
                // give "3,7"; with no Comic items the value is null and no request is launched.
                val ids = frag.collectAdapter.tanaka().filterIsInstance<Comic>()
                    .takeIf { it.isNotEmpty() }
                    ?.joinToString(",") { it.id.toString() }
                ids?.let {
                    val model = frag.viewModel
                    model.launchRequest(
                        first = CollectKeyLoader(model, it, null),
                        second = CollectFlagTrueLambdaA(model, null),
                        fifth = CollectFlagFalseLambda(model, null),
                        sixth = CollectResultLambda(model, null)
                    )
                }
            }
            6 -> {
                val frag = delegate as VideoFragment
                frag.startActivity(Intent(frag.requireActivity(), VipActivity::class.java).apply {
                    putExtra("from", "video")
                })
            }
            7 -> (delegate as CatalogDialog).dismissWith(CatalogDismissAction(29, delegate))
            8 -> (delegate as AccountDeleteActivity).finish()
            9 -> {
                // A fresh popup config is built on each click and set on the tip dialog before
                // show, so it dismisses on an outside touch and is destroyed on dismiss.
                val popup = PopupConfig().apply {
                    isDestroyOnDismiss = true
                    isDarkStatusBar = true
                    isLightStatusBar = true
                    offsetX = 0
                    offsetY = null
                    maxWidth = null
                    isRequestFocus = true
                    isAutoFocusEditText = true
                    popupHeight = 0
                    hasShadow = true
                    isDismissOnTouchOutside = true
                }
                val dialog = delegate as CenterTipDialog
                dialog.popupInfo = popup
                dialog.show()
            }
            10 -> {
                val activity = delegate as SwitchLanguageActivity
                val binding = activity.binding() as ShapeListBinding
                // Reads the language name of the adapter's first item and maps it to a code stored
                // both in the app state and under "s_app_language"; these codes are the ones
                // createLocalizedContext matches. A name outside the four leaves the setting
                // unchanged, but the restart still happens.
                val itemName = (ShapeListHelper.adapterOf(binding.rvSwitchLanguage).tanaka()[0] as SwitchLanguage).language
                when (itemName) {
                    "English" -> { KeyvalueUtil.language = "en"; LoginUtils.storePreference("en", "s_app_language") }
                    "Português" -> { KeyvalueUtil.language = "pt"; LoginUtils.storePreference("pt", "s_app_language") }
                    "简体中文" -> { KeyvalueUtil.language = "zh-CN"; LoginUtils.storePreference("zh-CN", "s_app_language") }
                    "Bahasa Indonesia" -> { KeyvalueUtil.language = "in"; LoginUtils.storePreference("in", "s_app_language") }
                }
                // Finishes every tracked activity, then starts the launcher intent with NEW_TASK
                // and CLEAR_TOP so the app comes back up in a new task.
                ActivityTracker.activityStack.forEach { it.finish() }
                val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                activity.startActivity(intent)
            }
            11 -> {
                val dialog = delegate as BindEmailDialog
                val b = dialog.binding
                val email = (b.inputView as ShapeEditText).text.toString()
                val pattern = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$"
                val matches = Pattern.compile(pattern).matcher(email).matches()
                // A valid address goes to the dialog's listener, if one is set; otherwise the
                // dialog is marked bindPending, the input text is recoloured and a toast is shown.
                if (email.isNotEmpty() && matches) {
                    dialog.listener?.invoke(email)
                } else {
                    dialog.bindPending = true
                    (b.inputView as ShapeEditText).setTextColor(Color.parseColor("#FC624E"))
                    Toaster.show(getStringOrEmpty(2131755263))
                }
            }
            // Codes 12, 15 and 16 dismiss directly, while 7, 13, 14 and 17 go through dismissWith
            // with a runnable built from a code and the dialog.
            12 -> (delegate as CheckInSuccessDialog).dismiss()
            13 -> {
                val dialog = delegate as CouponGoldDialog
                // The flag is set before dismissWith is called, so it is already true when the
                // dismissal runnable runs.
                dialog.pageClickReported = true
                Analytics.report("pageClick", mapOf("coinCouponClick" to "affirm"))
                dialog.dismissWith(DismissAction(12, dialog))
            }
            14 -> {
                val flags = ExitRetentionDialog.DEFAULT_EXIT_FLAGS
                val dialog = delegate as ExitRetentionDialog
                Analytics.report("pageClick", mapOf("retainPageClick" to "quitClick"))
                dialog.dismissWith(DismissAction(14, dialog))
            }
            15 -> (delegate as NextDayGoldGetDialog).dismiss()
            16 -> (delegate as NextDayGoldTipDialog).dismiss()
            17 -> (delegate as TaskRewardDialog).dismissWith(DismissAction(20, delegate))
            18 -> (delegate as PanelHelper).close()
            19 -> (delegate as BoundsCompat).close()
            20 -> {
                // The cast only checks the delegate's type; the float window itself is looked up
                // in FloatingX by its name.
                delegate as GalvoRaHelper
                FloatWindowManager.get("GalvoRaFloatView").dismiss()
            }
            21 -> {
                delegate as SubscriptionHelper
                FloatWindowManager.get("SubscriptionFloatView").dismiss()
            }
            else -> {
                // Every clickType not matched above, including negative values and values over 21,
                // lands here and dismisses the VIP upgrade float window.
                delegate as VipUpgrade3Helper
                FloatWindowManager.get("vipUpFloatView").dismiss()
            }
        }
    }
}
