/*
 * A bottom login popup. lemon binds its views, fills the privacy line with two clickable links and
 * hands the shared agreementState to both login buttons and the agreement toggle, while midori
 * reloads that state from storage before each show. showAgreementTip builds a separate
 * CenterTipDialog with the same two links and a confirm action carrying the caller's action
 * string. The link texts come from the same two string resources in both places, and each
 * HighlightClickAction gets its own code: 1 and 3 in lemon, 5 and 7 in the tip.
 */
package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.common.DataStoreSetup
import P8.ViewFinder
import v0.DispatchAction as TipConfirmListener
import com.drake.spannable.replaceSpan
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.lxj.xpopup.core.BottomPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.LoginDialogBinding
import l2.ClickableSpanMovementMethod
import app.comic.task.LoginUtils
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import kotlin.jvm.internal.Ref.BooleanRef as AgreementState
import w7.LoginDialogClickListener
import w7.AgreeToggleClickListener
import w7.AgreementLinkLambda as HighlightClickAction

/**
 * 登录弹窗
 */
class LoginDialog(context: Context) : BottomPopupView(context) {
    /** The privacy agreement as last saved, shared with the login buttons and the agreement toggle. */
    val agreementState = AgreementState()

    /**
     * Before each show, the saved agreement is read again (the tip's confirm may have saved it since
     * the dialog was built).
     */
    override fun midori() {
        // The binding made in lemon is local, so the icon is found again by id here.
        val ivLoginPrivacy = popupImplView.findViewById<ImageView>(R.id.iv_login_privacy)
        // A missing value loads as false; the cast throws ClassCastException if the stored value
        // is not a Boolean.
        agreementState.element = LoginUtils.loadValue(false, "s_app_is_agree_privacy_login") as Boolean
        // The icon matches the loaded state: agreed shows dratedor_pop_unselect_un, not agreed
        // shows dratedor_pop_unselect_on.
        ivLoginPrivacy.setImageResource(
            if (agreementState.element) R.drawable.dratedor_pop_unselect_un else R.drawable.dratedor_pop_unselect_on
        )
    }

    /**
     * Looks up the login views, builds the clickable privacy text
     * and wires the listeners. A missing view throws with its resource name.
     */
    override fun lemon() {
        val implView = popupImplView
        // id tracks the view being looked up, so the error below names the missing one.
        var id = 2131231187
        // Look up every view of the layout; the first missing one ends in the exception below
        do {
            val ivLoginPrivacy = ViewFinder.findChildView(implView, id) as ImageView? ?: break
            id = 2131231253
            val firstLoginLayout = ViewFinder.findChildView(implView, id) as ShapeLinearLayout? ?: break
            id = 2131231254
            val secondLoginLayout = ViewFinder.findChildView(implView, id) as ShapeLinearLayout? ?: break
            id = 2131231711
            val tvPrivacy = ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231712
            // The result is discarded, but the layout must still contain this view.
            ViewFinder.findChildView(implView, id) as TextView? ?: break
            // Kept only for AgreeToggleClickListener below.
            val binding = LoginDialogBinding(
                implView as ShapeConstraintLayout,
                ivLoginPrivacy,
                firstLoginLayout,
                secondLoginLayout,
                tvPrivacy
            )
            val privacyPolicy = DataStoreSetup.getStringOrEmpty(2131755307)
            val termsOfUse = DataStoreSetup.getStringOrEmpty(2131755213)
            // The text is formatted first and marked after. The first replaceSpan links
            // privacyPolicy, and the second links termsOfUse in its result, both ignoring case.
            // For example, a template "%1$s and %2$s" with "Privacy" and "Terms" gives "Privacy
            // and Terms" with two separate links.
            val privacy =
                (
                    String.format(
                        DataStoreSetup.getStringOrEmpty(R.string.app_privacy),
                        privacyPolicy,
                        termsOfUse
                    ).replaceSpan(
                    privacyPolicy,
                    true,
                    HighlightClickAction(this, privacyPolicy, 1),
                    )
                ).replaceSpan(
                termsOfUse,
                true,
                HighlightClickAction(this, termsOfUse, 3),
            )
            // Created once and reused by every later call.
            if (ClickableSpanMovementMethod.instance == null) {
                ClickableSpanMovementMethod.instance = ClickableSpanMovementMethod()
            }
            // Without a movement method that handles them, the ClickableSpans in the text would
            // not react to taps.
            tvPrivacy.movementMethod = ClickableSpanMovementMethod.instance
            tvPrivacy.text = privacy

            // Both buttons read agreementState at tap time, so they see what midori last loaded or
            // any change made through the toggle. Code 0 goes to secondLoginLayout and 1 to
            // firstLoginLayout.
            secondLoginLayout.setOnClickListener(
                LoginDialogClickListener(agreementState, this, 0)
            )
            firstLoginLayout.setOnClickListener(
                LoginDialogClickListener(agreementState, this, 1)
            )
            ivLoginPrivacy.setOnClickListener(
                AgreeToggleClickListener(agreementState, binding)
            )
            return
        } while (false)
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows a centred tip whose text names tips, privacyPolicy and termsOfUse and links the last
     * two; action is passed unchanged into the confirm listener.
     */
    fun showAgreementTip(action: String) {
        val tips = DataStoreSetup.getStringOrEmpty(R.string.app_tips)
        val privacyPolicy = DataStoreSetup.getStringOrEmpty(2131755307)
        val termsOfUse = DataStoreSetup.getStringOrEmpty(2131755213)

        // Unlike lemon, matching here is case-sensitive, so each link text must appear in the
        // formatted string with exactly the resource's casing.
        val content =
            (
                String.format(
                    DataStoreSetup.getStringOrEmpty(R.string.app_privacy_tips_second),
                    tips,
                    privacyPolicy,
                    termsOfUse
                ).replaceSpan(
                privacyPolicy,
                false,
                HighlightClickAction(this, privacyPolicy, 5),
                )
            ).replaceSpan(
            termsOfUse,
            false,
            HighlightClickAction(this, termsOfUse, 7),
        )

        val dialog = CenterTipDialog(context)
        // The title is the string resource followed directly by tips, with no separator added.
        dialog.title = DataStoreSetup.getStringOrEmpty(2131755331) + tips
        dialog.richContent = content
        dialog.confirmListener = TipConfirmListener(2, action)
        val popupConfig = PopupConfig()
        // A back press and a touch outside both dismiss the tip.
        popupConfig.dismissOnBackPressed = true
        popupConfig.dismissOnTouchOutside = true
        popupConfig.autoDismiss = true
        popupConfig.maxWidth = 0
        popupConfig.anchorView = null
        popupConfig.popupAnimation = null
        popupConfig.hasShadowBg = true
        popupConfig.animationEnabled = true
        popupConfig.maxHeight = 0
        popupConfig.requestFocus = true
        popupConfig.moveUpToKeyboard = true
        // The config is attached before miwatasu is called on the dialog.
        dialog.kaori = popupConfig
        dialog.miwatasu()
    }

    override fun getImplLayoutId(): Int = R.layout.dratedor_pop_login
}
