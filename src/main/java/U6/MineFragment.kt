/*
 * Runs the profile drawer: it inflates and binds the drawer layout by hand, then wires the header
 * clicks, builds the list of button rows and observes user info. The binding must be set before
 * setupDrawer runs, because every access there uses a non-null assertion. setupDrawer also creates
 * the login dialog that LoginClickListener uses, so those listeners depend on it having run first.
 * The button list goes to the recycler binder together with MineButtonActions.SETUP_BLOCK, which
 * supplies the row layout, binding and click handling.
 */
package U6

import state.AppState
import com.dratedor.oversea.comic.databinding.DrawerMineBinding
import app.common.DataStoreSetup
import app.common.ThrottledClickListener as ThrottleClickListener
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import I6.LiveDataObserver
import J.CaptureLambda as ColorListObserver
import setup.ContentSetupBlock
import com.drake.brv.utils.RecyclerUtils as RecyclerBinder
import android.content.Intent
import android.view.LayoutInflater
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.shape.view.ShapeTextView
import com.dratedor.oversea.comic.model.adapter.MineButton
import com.dratedor.oversea.comic.view.custom.RoundImageView
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import com.dratedor.oversea.comic.databinding.DrawerHeaderBinding
import utils.StatusBarUtils as WindowInsets

class MineFragment : ContentSetupBlock<DrawerMineBinding>() {
    /**
     * Assigned in setupDrawer; reading it before then throws, because it is lateinit.
     */
    lateinit var loginDialog: LoginDialog

    /**
     * Looks up each required child in turn and updates missingId just before each lookup. If any
     * child is absent, the nested checks fall through and the error names that view's resource.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(2131427464, container, false)
        var missingId = 2131231002
        val drawerBgVipView = ViewBindings.findChildViewById<View>(root, 2131231002)
        if (drawerBgVipView != null) {
            // This child is an included header, so it is wrapped in its own binding class rather
            // than kept as a plain view.
            val drawerBgVip = DrawerHeaderBinding.bind(drawerBgVipView)
            missingId = 2131231003
            val drawerCl = ViewBindings.findChildViewById<ConstraintLayout>(root, 2131231003)
            if (drawerCl != null) {
                missingId = 2131231004
                val loginAvatar = ViewBindings.findChildViewById<RoundImageView>(root, 2131231004)
                if (loginAvatar != null) {
                    missingId = 2131231005
                    val loginSetting = ViewBindings.findChildViewById<ImageView>(root, 2131231005)
                    if (loginSetting != null) {
                        missingId = 2131231006
                        val drawerRvButtonGroup = ViewBindings.findChildViewById<ShapeRecyclerView>(root, 2131231006)
                        if (drawerRvButtonGroup != null) {
                            missingId = 2131231007
                            val levelName = ViewBindings.findChildViewById<ShapeTextView>(root, 2131231007)
                            if (levelName != null) {
                                missingId = 2131231008
                                val loginName = ViewBindings.findChildViewById<ShapeTextView>(root, 2131231008)
                                if (loginName != null) {
                                    missingId = 2131231223
                                    val drawerContainer = ViewBindings.findChildViewById<ImageView>(root, 2131231223)
                                    if (drawerContainer != null) {
                                        missingId = 2131231224
                                        val drawerCorrectjc = ViewBindings.findChildViewById<ImageView>(root, 2131231224)
                                        if (drawerCorrectjc != null) {
                                            // Reached only when all nine children were found; the
                                            // root is cast to ShapeFrameLayout, so a root of
                                            // another type throws ClassCastException.
                                            return DrawerMineBinding(
                                                root as ShapeFrameLayout,
                                                drawerBgVip,
                                                drawerCl,
                                                loginAvatar,
                                                loginSetting,
                                                drawerRvButtonGroup,
                                                levelName,
                                                loginName,
                                                drawerContainer,
                                                drawerCorrectjc,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the avatar view is absent, missingId still holds the avatar id set just
        // before its lookup, so the message names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupDrawer() {
        // Fails early when the fragment is not attached.
        requireContext()
        // Popup settings for the login dialog: touching outside or pressing back dismisses it,
        // animation duration is zero, blur and shadow are on, and cancelable is off.
        val popupConfig = PopupConfig()
        popupConfig.hasShadowBg = true
        popupConfig.dismissOnTouchOutside = true
        popupConfig.dismissOnBackPressed = true
        popupConfig.animationDuration = 0
        popupConfig.customAnimator = null
        popupConfig.popupPosition = null
        popupConfig.hasBlur = true
        popupConfig.autoFocus = true
        popupConfig.maxWidth = 0
        popupConfig.hasShadow = true
        popupConfig.cancelable = false
        val dialog = LoginDialog(requireContext())
        // The settings are assigned to the dialog's kaori field before the dialog is stored for
        // the click listeners.
        dialog.kaori = popupConfig
        this.loginDialog = dialog
        val drawerCl = (binding!! as DrawerMineBinding).drawerCl
        WindowInsets.applyInsets(drawerCl)
        (binding!! as DrawerMineBinding).drawerBgVip.bannerVipClickableRoot.setOnClickListener(
            ThrottleClickListener(
                4,
                this,
            )
        )
        (binding!! as DrawerMineBinding).loginAvatar.setOnClickListener(LoginClickListener(this, 0))
        (binding!! as DrawerMineBinding).loginName.setOnClickListener(LoginClickListener(this, 1))
        // The header's settings gear opens the settings page, as the Settings row does.
        (binding!! as DrawerMineBinding).loginSetting.setOnClickListener { startActivity(Intent(requireContext(), SettingActivity::class.java)) }
        // Rows in display order: the coin row, an optional task row, the feedback row, the contact
        // row, a row flagged isSwitch and a last row flagged isLast. These titles must stay
        // identical to the ones checked in MineButtonActions and MineButtonBinder, because clicks,
        // score text and badge are all chosen by title.
        val buttons = ArrayList<MineButton>()
        buttons.add(
            MineButton(
                DataStoreSetup.getStringOrEmpty(2131755179),
                2131558505,
            )
        )
        val config = AppState.config
        // The task row appears only when the config is loaded and taskCenterSwitch is 1; with no
        // config it is left out.
        if (config != null && config.taskCenterSwitch == 1) {
            buttons.add(
                MineButton(
                    DataStoreSetup.getStringOrEmpty(2131755253),
                    2131558503,
                )
            )
        }

        buttons.add(
            MineButton(
                DataStoreSetup.getStringOrEmpty(2131755141),
                2131558500,
            )
        )
        buttons.add(
            MineButton(
                DataStoreSetup.getStringOrEmpty(2131755105),
                2131558499,
            )
        )
        buttons.add(
            MineButton(
                DataStoreSetup.getStringOrEmpty(2131755210),
                2131558501,
                isSwitch = true,
            )
        )
        // isLast makes MineButtonBinder hide this row's divider.
        buttons.add(
            MineButton(
                DataStoreSetup.getStringOrEmpty(2131755242),
                2131558502,
                isLast = true,
            )
        )
        val drawerRvButtonGroup = (binding!! as DrawerMineBinding).drawerRvButtonGroup
        // SETUP_BLOCK configures the adapter for MineButton rows before the list is submitted.
        RecyclerBinder.bind(drawerRvButtonGroup, MineButtonActions.SETUP_BLOCK).submit(buttons)

        // Score icons for each vip level.
        val scoreIcons = listOf(2131558426, 2131558427, 2131558428, 2131558429, 2131558430)
        // Observes user info for as long as this fragment's lifecycle allows, passing the observer
        // the fragment and the five icon ids.
        AppState.userInfo.observe(this, LiveDataObserver(ColorListObserver(5, this, scoreIcons)))
    }

    companion object {
        @JvmStatic
        fun getBinding(fragment: MineFragment): DrawerMineBinding {
            return fragment.binding!! as DrawerMineBinding
        }
    }
}
