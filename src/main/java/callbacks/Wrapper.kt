/*
 * One class implements the window-insets, menu-presenter, menu-builder and floating-view lifecycle
 * callbacks, and the fixed type code picks the behavior. Target holds the object for that type.
 * The ClipData constructor stores a platform ContentInfo.Builder as type 1, which the setters
 * change and build wraps. The Uri constructor stores input-content info as type 5. Type 10 sets up
 * the floating view around an InputSession target, while other types use a FloatWindowPanel. Menu
 * callbacks cast target to a Toolbar or an OverflowPresenter.
 */
package callbacks



import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar


import com.petterp.floatingx.view.FxViewHolder

import java.util.concurrent.CopyOnWriteArrayList

import androidx.core.view.WindowInsetsCompat as InsetsSnapshot
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.ContentInfoCompat as ContentInfoHolder


import androidx.appcompat.view.menu.BaseMenuPresenter as OverflowPresenter


import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuPresenter.Callback as PresenterCallback
import androidx.appcompat.view.menu.SubMenuBuilder as SubMenuModel


import app.common.ThrottledClickListener as IndexedClickListener
import app.click.ClickDispatcher as ActionClickListener
import com.petterp.floatingx.listener.IFxViewLifecycle as FloatViewLifecycle
import app.holder.ViewStateHolder as FloatWindowPanel
import floatview.CouponFloatView as InputSession
import android.view.inputmethod.InputContentInfo as InputContentApi25
import androidx.core.view.inputmethod.InputContentInfoCompat as InputContentFallback

// Shared implementation: what [target] holds and how the callbacks behave depend on [type].
open class Wrapper : InsetsListener, PresenterCallback, MenuCallback, FloatViewLifecycle {

    /**
     * The type is set once in a constructor and cannot change, so one object keeps a single role
     * for its whole life.
     */
    val type: Int
    public var target: Any? = null

    constructor(type: Int) : this(type, composeNodeList())

    constructor(type: Int, newTarget: Any?) {
        this.type = type
        target = newTarget
    }

    /**
     * The flag is ignored and target stays null until it is assigned.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * The platform ContentInfo.Builder exists only from API 31, so this constructor needs that API
     * level.
     */
    public constructor(data: ClipData, index: Int) : this(1, ContentInfo.Builder(data, index))

    /**
     * From API 25 the framework InputContentInfo is used, and older releases get the androidx
     * compat object; either one is stored as the type-5 target.
     */
    public constructor(text: Uri, description: ClipDescription, link: Uri?) : this(5,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) InputContentApi25(text, description, link)
        else InputContentFallback(text, description, link))

    /**
     * Type 10 returns early and every other type falls through, so no type acts on dismiss, and
     * the same holds for onShow and onHide.
     */
    override fun onDismiss(): Unit {
        when(type) {
            10 -> return
        }
    }

    public fun removeChildNode(node: Any?): Boolean {
        throw UnsupportedOperationException("Compose's layout nodes are not in the build")
    }
    public override fun toString(): String {
        return when(type) {
            // Type 13 takes its text from the target; a null target gives "null", because Kotlin's
            // toString on a nullable value does that.
            13 -> target.toString()
            else -> super.toString()
        }
    }
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // The cast throws ClassCastException unless target is a Toolbar; returning false reports
        // that the item was not handled here.
        target as Toolbar
        return false
    }
    override fun onShow(): Unit {
        when(type) {
            10 -> return
        }
    }
    override fun onHide(): Unit {
        when(type) {
            10 -> return
        }
    }
    /**
     * Both branches use the same two view ids and differ only in the listener codes and the target
     * they pass.
     */
    override fun initView(view: View): Unit {
        when(type) {
            10 -> {
                // findViewById returns null for an id missing from the view, so setOnClickListener
                // below would throw.
                val v = view.findViewById<View>(2131231156)
                val n = target as InputSession
                v.setOnClickListener(IndexedClickListener(18, n))
                view.findViewById<View>(2131231822).setOnClickListener(ActionClickListener(22, n))
            }
            else -> {
                val v = view.findViewById<View>(2131231156)
                val m = target as FloatWindowPanel
                v.setOnClickListener(IndexedClickListener(21, m))
                view.findViewById<View>(2131231822).setOnClickListener(ActionClickListener(25, m))
            }
        }
    }
    /**
     * The holder setup uses the interface's default behavior unchanged.
     */
    override fun initHolder(holder: FxViewHolder): Unit = super<FloatViewLifecycle>.initHolder(holder)
    override fun onDetach(): Unit = when(type) {
        10 -> {}
        else -> {}
    }
    override fun onAttach(): Unit = when(type) {
        10 -> {}
        else -> {}
    }
    /**
     * This works only when target holds a ContentInfo.Builder, as it does after the ClipData
     * constructor; the platform result is wrapped in the androidx compat type.
     */
    fun build(): ContentInfoHolder = ContentInfoHolder.toContentInfoCompat((target as ContentInfo.Builder).build())
    /**
     * The setters change the held builder in place, so they take effect only if called before
     * build.
     */
    fun setFlags(i: Int) { (target as ContentInfo.Builder).setFlags(i) }
    override fun onApplyWindowInsets(view: View, w: InsetsSnapshot): InsetsSnapshot {
        throw UnsupportedOperationException("the library view whose insets this kept is not in the build")
    }
    fun setExtras(bundle: Bundle) { (target as ContentInfo.Builder).setExtras(bundle) }
    fun setLinkUri(uri: Uri) { (target as ContentInfo.Builder).setLinkUri(uri) }
    public fun addChildNode(node: Any?) {
        throw UnsupportedOperationException("Compose's layout nodes are not in the build")
    }
    // Every child is dispatched to; the result tells whether any of them handled the changes.
    public fun dispatchChanges(changes: Map<*, *>, parentCoordinates: Any?, internalPointerEvent: Any?, entireBoundsChanged: Boolean): Boolean {
        throw UnsupportedOperationException("Compose's pointer-input nodes are not in the build")
    }
    public fun removeDetachedChildren(): Unit {
        throw UnsupportedOperationException("Compose's pointer-input nodes are not in the build")
    }
    public fun removeChildrenWithoutPointers(internalPointerEvent: Any?) {
        throw UnsupportedOperationException("Compose's pointer-input nodes are not in the build")
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val drawerLayoutCompatImpl = target as Toolbar
        if (!drawerLayoutCompatImpl.isOverflowMenuShowing) {
            // The toolbar's menu providers are private to the library.
            throw UnsupportedOperationException("Toolbar's menu providers are not public")
        }
    }

    override fun onCloseMenu(menu: MenuModel, handled: Boolean) {
        // Closing a submenu also closes its root menu; passing false leaves other open menus
        // alone.
        if (menu is SubMenuModel) {
            menu.rootMenu.close(false)
        }

        (target as OverflowPresenter).callback?.onCloseMenu(menu, handled)
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        // The presenter's menu and open-submenu id are not public.
        throw UnsupportedOperationException("ActionMenuPresenter's menu is not public")
    }
}

/** The node set or vector that Compose's pointer input keeps; Compose is not in the build. */
private fun composeNodeList(): Any = throw UnsupportedOperationException("Compose's pointer-input node lists are not in the build")
