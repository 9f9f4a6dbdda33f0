package callbacks


import support.Lazies

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.yurupa_2

import vector.NodeVector

import com.google.android.exoplayer2.analytics.miwatasu_2
import com.petterp.floatingx.view.FxViewHolder

import java.util.concurrent.CopyOnWriteArrayList

import viewcompat.InsetsSnapshot
import viewcompat.InsetsListener
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoHolder

import insets.InsetsPadding

import menupresenter.OverflowPresenter

import pointer.PointerNode

import menus.MenuCallback
import menus.MenuModel
import menus.PresenterCallback
import menus.SubMenuModel

import nodes.NodeDepthComparator
import nodes.DepthMapFactory
import nodes.TreeNode
import nodes.NodeSortedSet
import nodes.NodeState

import clicklisteners.IndexedClickListener
import clickactions.ActionClickListener
import contentinfo.PlatformContentInfo
import coordinates.ParentCoordinates
import com.petterp.floatingx.listener.IFxViewLifecycle as FloatViewLifecycle
import floatwindow.FloatWindowPanel
import input.InputSession
import inputcontent.InputContentApi25
import inputcontentbase.InputContentFallback

// Shared implementation: what [target] holds and how the callbacks behave depend on [type].
open class Wrapper : InsetsListener, ContentInfoBuilder, PresenterCallback, MenuCallback, FloatViewLifecycle {

    /**
     * Selects which behaviour each callback uses and what kind of object target must hold. A cast
     * of target throws ClassCastException when the type and target do not match.
     */
    val type: Int
    public var target: Any? = null

    /**
     * Type 13 holds a depth-ordered NodeSortedSet. Every other type holds a NodeVector with room
     * for 16 PointerNode slots before it grows.
     */
    constructor(type: Int) {
        this.type = type
        when(type) {
            13 -> {
                Lazies.createLazy(DepthMapFactory.instance)
                target = NodeSortedSet(NodeDepthComparator(1))
            }
            else -> target = NodeVector(arrayOfNulls<PointerNode>(16))
        }
    }

    constructor(type: Int, newTarget: Any?) {
        this.type = type
        target = newTarget
    }

    /**
     * Target stays null here, so any callback that casts target must not be used on an instance
     * built this way.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    public constructor(data: ClipData, index: Int) : this(1, miwatasu_2.shiori(data, index))

    /**
     * Type 5. From API 25 (N_MR1) on, the API-25 input content class is used; older devices get
     * the fallback class with the same arguments.
     */
    public constructor(text: Uri, description: ClipDescription, link: Uri?) : this(5,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) InputContentApi25(text, description, link)
        else InputContentFallback(text, description, link))

    override fun onDismiss(): Unit {
        when(type) {
            10 -> return
        }
    }

    /**
     * The node must be attached, or IllegalStateException is thrown before the set is touched.
     * Only valid for type 13.
     */
    public fun removeChildNode(node: TreeNode): Boolean {
        val set = if (!node.isAttached()) throw IllegalStateException("Check failed.".toString()) else target as NodeSortedSet
        return set.remove(node)
    }
    public override fun toString(): String {
        return when(type) {
            13 -> (target as NodeSortedSet).toString()
            else -> super.toString()
        }
    }
    /**
     * Target must be a Toolbar, or the cast throws. The result is always false.
     */
    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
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
     * Both branches wire the same two views. Type 10 expects an InputSession target, and every
     * other type expects a FloatWindowPanel. Only the listener codes differ.
     */
    override fun initView(view: View): Unit {
        when(type) {
            10 -> {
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
     * Target must be a ContentInfo.Builder. The same rule applies to setFlags, setExtras and
     * setLinkUri.
     */
    override fun build(): ContentInfoHolder = ContentInfoHolder(PlatformContentInfo((target as ContentInfo.Builder).build()))
    override fun setFlags(i: Int): Unit = miwatasu_2.tazusawaru(target as ContentInfo.Builder, i)
    /**
     * Only the top, left and right insets are copied. The snapshot is returned unchanged to the
     * caller.
     */
    override fun onApplyInsets(view: View, w: InsetsSnapshot): InsetsSnapshot {
        val insets = w.getTopInset()
        val padding = target as InsetsPadding
        padding.topInset = insets
        padding.leftInset = w.getLeftInset()
        padding.rightInset = w.getRightInset()
        // Runs after all three fields are set, so the padding is refreshed once with a consistent
        // set.
        padding.refresh()
        return w
    }
    override fun setExtras(bundle: Bundle): Unit = miwatasu_2.tsuusetsu(target as ContentInfo.Builder, bundle)
    override fun setLinkUri(uri: Uri): Unit = miwatasu_2.tsugeru(target as ContentInfo.Builder, uri)
    /**
     * Same precondition as removeChildNode: the node must be attached.
     */
    public fun addChildNode(node: TreeNode) {
        val set = if (!node.isAttached()) throw IllegalStateException("Check failed.".toString()) else target as NodeSortedSet
        set.add(node)
    }
    // Every child is dispatched to; the result tells whether any of them handled the changes.
    public fun dispatchChanges(changes: Map<*, *>, parentCoordinates: ParentCoordinates, internalPointerEvent: InputSession, entireBoundsChanged: Boolean): Boolean {
        val children = target as NodeVector
        var dispatchFlag = false
        // The size is read once. The size > 0 guard keeps the do-while from reading slot 0 of an
        // empty vector.
        val size = children.size
        if (size > 0) {
            var i = 0
            do {
                // No short-circuit: a true result only sets the flag, and the loop goes on.
                val dispatchFlag2 = (children.content[i] as PointerNode).dispatchMainPass(changes, parentCoordinates, internalPointerEvent, entireBoundsChanged)
                if (dispatchFlag2) {
                    dispatchFlag = true
                }
                i++
            }
            while(i < size)
        }
        return dispatchFlag
    }
    /**
     * The index advances only when a child is kept, because removeAt shifts later children down
     * into slot i.
     */
    public fun removeDetachedChildren(): Unit {
        var i = 0
        while (i < (target as NodeVector).size) {
            val nativeLayoutNodeBox = (target as NodeVector).content[i] as PointerNode
            if (!NodeState.isAttached(nativeLayoutNodeBox.modifierNode)) {
                (target as NodeVector).removeAt(i)
                // Cancel is dispatched after the child has left the vector.
                nativeLayoutNodeBox.dispatchCancel()
            } else {
                i++
                nativeLayoutNodeBox.removeDetachedFilters()
            }
        }
    }
    /**
     * Walking backwards means removeAt only shifts children that were already checked.
     */
    public fun removeChildrenWithoutPointers(internalPointerEvent: InputSession) {
        var i = (target as NodeVector).size - 1
        while (i >= 0) {
            if (((target as NodeVector).content[i] as PointerNode).pointerIds.size == 0) {
                (target as NodeVector).removeAt(i)
            }
            i--
        }
    }

    override fun onModeChange(menu: MenuModel) {
        val drawerLayoutCompatImpl = target as Toolbar
        val drawerToggle = drawerLayoutCompatImpl.kaori.realize
        // Listeners run only when there is no overflow presenter or its overflow is not showing.
        if (drawerToggle == null || !drawerToggle.isOverflowShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners may change the list
            // during the loop.
            val list = drawerLayoutCompatImpl.m.misuzu as CopyOnWriteArrayList<yurupa_2>
            for (fragment in list) {
                fragment.liyuu.lemon()
            }
        }
    }

    override fun onClose(menu: MenuModel, handled: Boolean) {
        if (menu is SubMenuModel) {
            // Closing a submenu also closes its root menu, before the callback is told.
            menu.parentMenu.rootMenu().close(false)
        }

        (target as OverflowPresenter).callback?.onClose(menu, handled)
    }

    /**
     * The presenter's own menu is not treated as a submenu. Any other menu must be a SubMenuModel,
     * or the cast throws.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val classLoaderCreator = (target as OverflowPresenter).menu
        if (menu === classLoaderCreator) {
            return false
        }
        (target as OverflowPresenter).openSubMenuId = (menu as SubMenuModel).item.itemId
        return (target as OverflowPresenter).callback?.onOpenSubMenu(menu) ?: false
    }
}
