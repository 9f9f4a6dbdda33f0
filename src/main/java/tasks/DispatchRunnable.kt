package tasks

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.L_2
import androidx.compose.ui.platform.M_2
import androidx.compose.ui.platform.buds_2
import androidx.compose.ui.platform.miwatasu_2
import androidx.compose.ui.platform.t_2
import androidx.emoji2.text.yukari_2
import androidx.lifecycle.miyako_2
import androidx.lifecycle.realize_2

import app.downgrade.AppUtilsKt

import app.events.EventFlusher
import app.events.StateInspector
import app.events.StateReportTask

import callbacks.IndexedCallback

import carousel.CarouselController

import com.drake.brv.PageRefreshLayout
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.petterp.floatingx.view.FxClickHelper
import com.dratedor.oversea.comic.ui.read.CatalogDialog
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.zhpan.bannerview.BannerViewPager

import compat.ActivityRecreateHelper
import compat.RecreateLifecycleCallbacks

import databinding.DividerBinding
import com.dratedor.oversea.comic.databinding.ActivityReadBinding as ReadScreenBinding

import decoration.DecorationRefresher

import dispatch.PairRunnable

import drawables.LineDrawables

import emojimeta.MetadataReader

import executors.SerialExecutor

import guard.CrashGuard

import home.TabHostFragment

import jobs.CancellableJob

import lookup.ConfigLookup

import observers.ScrollChangeAction

import privacy.SensitiveViews

import readui.ChapterClickHandler
import readui.ControllerAction
import readui.ReadControllerPresenter
import readui.ReadScrollListener

import refresh.RefreshPhase

import scheduling.RetryingTask

import semantics.ActionEntry
import semantics.NodeRole
import semantics.PropertyKey
import semantics.SemanticNode
import semantics.SemanticsActionKeys
import semantics.SemanticsProps

import smallcollections.CompactSet
import smallcollections.CompactSetIterator

import storage.PersistedQueue

import support.PendingIntentTask
import support.TypefaceMetadata

import sync.PendingFlush

import text.PackedRange
import text.RichText

import textutil.ListText

import theme.PopupColors

import timers.IdleWatcher

import touch.TouchDispatcher

import typefaces.TypefaceFactory

import tracing.TraceSections
import tracing.TraceSupport

import viewscan.ClickBinder
import viewscan.ScanRegistry
import viewscan.ViewScanner
import viewscan.ViewTraversal

import viewtools.RootViewFinder

import java.util.ArrayDeque

/**
 * Runs one of many small actions chosen by kind, with payload cast to the type that action
 * expects. Kinds 0 to 28 each have their own branch, and every other value, negative ones
 * included, treats payload as a PendingFlush. A non-null payload of the wrong type for its kind
 * fails with ClassCastException when run, not when the object is built, so kind and payload must
 * be paired by whoever creates it.
 */
class DispatchRunnable(
    val kind: Int,
    val payload: Any?,
) : Runnable {
    /**
     * Used only by kind 25. Writes every string in the queue to its SharedPreferences key as one
     * value, each item followed by the separator, so items "a" and "b" with separator "," are
     * stored as "a,b,". An empty queue stores an empty string and does not remove the key. Reading
     * back must allow for the trailing separator.
     */
    private fun saveJoinedStrings() {
        val queue = payload as PersistedQueue
        // The deque's monitor is held for the whole loop and the write, so code that synchronizes
        // on the same deque cannot change it while it is being joined.
        synchronized(queue.items as ArrayDeque<*>) {
            val editor = (queue.preferences as SharedPreferences).edit()
            val key = queue.key as String
            val builder = StringBuilder()
            @Suppress("UNCHECKED_CAST")
            for (item in queue.items as ArrayDeque<String>) {
                builder.append(item)
                builder.append(queue.separator as String)
            }
            // commit() writes synchronously on the calling thread and returns a success flag,
            // which is not checked here.
            editor.putString(key, builder.toString()).commit()
        }
    }

    /**
     * Branches share no state with one another. Each reads or changes only its own payload and the
     * objects it names, and most are a single call.
     */
    override fun run() {
        when (kind) {
            // Kind 0 runs the holder's target through execute().
            0 -> (payload as TriggerHolder).target.execute()
            // Kind 1 walks the clickable views under the activity's root and attaches ClickBinder
            // to those that are not flagged sensitive and have a short text.
            1 -> {
                val scanner = payload as ViewScanner

                // The scan is skipped entirely while CrashGuard reports ViewScanner as blocked. A
                // Throwable that gets past the inner catch is reported to CrashGuard under the
                // same class.
                if (!CrashGuard.isBlocked(ViewScanner::class.java)) {
                    try {
                        // This inner catch swallows every Exception without a trace, so only
                        // Errors and other non-Exception throwables reach the reporting catch
                        // below.
                        try {
                            // activityRef is read twice. The root is found from the first read and
                            // the key comes from the second. If the reference is cleared between
                            // them, the activity is null and nothing is bound.
                            val rootView = RootViewFinder.find(scanner.activityRef.get() as Activity?)
                            val activity = scanner.activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                @Suppress("UNCHECKED_CAST")
                                for (element in ViewTraversal.collectClickable(rootView) as ArrayList<View>) {
                                    // Views flagged by SensitiveViews are never bound, whatever
                                    // their text.
                                    if (SensitiveViews.isSensitive(element)) {
                                        continue
                                    }
                                    val content = ViewTraversal.textOf(element)
                                    // Only texts of 1 to 300 characters are bound. An empty label,
                                    // or one of 301 characters or more, is skipped.
                                    if (content.length > 0 && content.length <= 300) {
                                        val seenKeys = ScanRegistry.seenKeys
                                        // The activity's localClassName is the key, so every view
                                        // bound in one scan of one activity gets the same key.
                                        val key = activity.localClassName
                                        ClickBinder.attach(
                                            element,
                                            rootView,
                                            key,
                                        )
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }
                    } catch (ex: Throwable) {
                        CrashGuard.report(ex, ViewScanner::class.java)
                    }
                }
            }
            // Kind 2 passes the payload to EventFlusher's static flush.
            2 -> EventFlusher.flush(payload as EventFlusher)
            // Kind 3 asks StateInspector whether the report's subject is active and hands that
            // boolean straight to the report's listener.
            3 -> {
                payload as StateReportTask
                val inspector = StateInspector.instance
                val active = StateInspector.isActive(payload.subject)
                payload.listener.onStateChanged(active)
            }
            // Kind 4 only sets the view enabled. It changes nothing else about the view.
            4 -> (payload as View).isEnabled = true
            // Kind 5 passes the banner pager to its static liyuu method.
            5 -> BannerViewPager.liyuu(payload as BannerViewPager<*>)
            // Kind 6 gives the popup's d view a line background that uses PopupColors.primary
            // while focused and grey (#888888) in every other state.
            6 -> {
                payload as InputConfirmPopupView

                val g1 = InputConfirmPopupView.g

                // Both line drawables are sized from d's measured width. At 0, before layout or
                // with no width, no background is set and this task has no effect. It would have
                // to run again after layout.
                if (payload.d.measuredWidth > 0) {
                    val drawable1 =
                        LineDrawables.create(payload.context, payload.d.measuredWidth, Color.parseColor("#888888"))
                    val drawable2 = LineDrawables.create(payload.context, payload.d.measuredWidth, PopupColors.primary)
                    payload.d.setBackgroundDrawable(
                        StateListDrawable().apply {
                            // StateListDrawable uses the first entry that matches. The focused
                            // entry must come before the empty state set, which matches every
                            // state and would otherwise always win.
                            addState(intArrayOf(android.R.attr.state_focused), drawable2)
                            addState(intArrayOf(), drawable1)
                        },
                    )
                }
            }
            // Kind 7 runs the payload as a plain Runnable. The safe call makes a null payload a
            // no-op.
            7 -> (payload as Runnable?)?.run()
            // Kind 8 moves the tab host's pager to page 1 without smooth scrolling and recolours
            // its indicator. binding!! throws NullPointerException if the binding is already
            // cleared.
            8 -> {
                payload as TabHostFragment
                (payload.binding!! as DividerBinding).viewPager.setCurrentItem(1, false)
                (payload.binding!! as DividerBinding).indicator.setColors(Color.parseColor("#C2BEC0"), Color.parseColor("#232323"))
            }
            // Kind 9 calls the watcher's onIdle.
            9 -> (payload as IdleWatcher).onIdle()
            // Kind 10 sets the click helper's mochizou flag to true.
            10 -> (payload as FxClickHelper).mochizou = true
            // Kind 11 scrolls the carousel back to position 0.
            11 -> CarouselController.scrollToPosition(payload as CarouselController, 0)
            // Kind 12 recreates the activity unless it is finishing. On API 28 (P) and above,
            // plain recreate() is used. Below that, when the needed reflected members exist,
            // RecreateLifecycleCallbacks is registered and PairRunnable kinds 6 and 7 are posted
            // around a recreate, or around a relaunch on API 26 and 27. Any path that does not
            // return falls through to a plain recreate().
            12 -> {
                payload as Activity
                if (!payload.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= Build.VERSION_CODES.P) {
                        val activityThreadClass = ActivityRecreateHelper.activityThreadClass
                        payload.recreate()
                    } else {
                        val activityThreadClass = ActivityRecreateHelper.activityThreadClass
                        // needsRelaunch is true only on API 26 and 27. There the reflected
                        // relaunch method must exist, and on the other pre-P levels that check
                        // passes without it. One of the two performStop methods must exist in
                        // every case. For example, on API 25 with both performStop methods null,
                        // this block is skipped and the plain recreate() below runs.
                        val needsRelaunch = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                        val relaunchMethod = ActivityRecreateHelper.requestRelaunchMethod
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (
                                ActivityRecreateHelper.performStopMethod != null ||
                                    ActivityRecreateHelper.performStopLegacyMethod != null
                                )
                        ) {
                            try {
                                // Token and main thread are read by reflection. If either is null,
                                // the block ends without returning and the fallback recreate()
                                // runs.
                                val token = ActivityRecreateHelper.tokenField.get(payload)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.mainThreadField.get(payload)
                                    if (activityThread != null) {
                                        val application = payload.application
                                        // The callbacks are registered on the Application before
                                        // recreate or relaunch is called. The kind 6 PairRunnable
                                        // carrying them and the token is posted first, so it runs
                                        // on the main handler after this code returns.
                                        val callbacks = RecreateLifecycleCallbacks(payload)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreateHelper.mainHandler
                                        handler.post(PairRunnable(6, callbacks, token, false))
                                        // On failure, the kind 7 PairRunnable with application and
                                        // callbacks is still posted before rethrowing. The
                                        // rethrown throwable lands in the outer catch, so a failed
                                        // attempt still ends in the fallback recreate().
                                        try {
                                            if (sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1) {
                                                payload.recreate()
                                            } else {
                                                // The positional arguments must match the reflected
                                                // method's parameter list. A count or type mismatch
                                                // makes invoke throw IllegalArgumentException, which
                                                // also ends in the fallback recreate().
                                                relaunchMethod!!.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false,
                                                )
                                            }
                                        } catch (th: Throwable) {
                                            handler.post(PairRunnable(7, application, callbacks, false))
                                            throw th
                                        }
                                        // On success, the same kind 7 PairRunnable is posted once.
                                        // The return then keeps the fallback recreate() from
                                        // running a second recreate.
                                        handler.post(PairRunnable(7, application, callbacks, false))
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        // Fall back to a plain recreate when the relaunch could not be done
                        payload.recreate()
                    }
                }
            }
            // Kind 13 calls invalidateOptionsMenu on the payload.
            13 -> (payload as androidx.activity.mio_2).invalidateOptionsMenu()
            // Kind 14 runs the pending misuzu action once and then clears it. The field is cleared
            // only after run() returns, so an action that throws stays set. An action that sets a
            // new misuzu while running has it overwritten with null.
            14 -> {
                payload as androidx.activity.shiori
                val pending = payload.misuzu
                if (pending != null) {
                    pending.run()
                    payload.misuzu = null
                }
            }
            // Kind 15 passes the payload to yuu_2's static tamako.
            15 -> androidx.activity.yuu_2.tamako(payload as androidx.activity.yuu_2)
            // Kind 16 clears the N flag, then requires the stored H event to be an
            // ACTION_HOVER_EXIT before passing it to falling. Any other action throws
            // IllegalStateException, and a null H throws NullPointerException.
            16 -> {
                val composeViewClass = AndroidComposeView.S
                payload as AndroidComposeView
                payload.N = false
                val lastMoveEvent = payload.H
                if (lastMoveEvent!!.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                payload.falling(lastMoveEvent)
            }
            // Kind 17 compares the current semantics tree from misuzu() with the snapshot map in
            // falling and sends accessibility events for the properties that changed. It then
            // sends pane disappeared and appeared events, rebuilds the snapshot from the current
            // tree, stores the new root in amerika and clears yurupa. The next pass diffs against
            // what this pass stores.
            17 -> {
                payload as buds_2
                val c = payload.mochizou
                c.momoko(true)
                val composeView = payload.mochizou
                payload.falling(composeView.semanticsOwner.rootNode(), payload.amerika)
                val newTree = payload.misuzu()
                val changes = payload.chuugoku
                // changes is copied into trigger and then cleared. Scroll lookups in this pass
                // therefore find the entries made in the previous pass, while this pass's entries
                // build up again in changes.
                val trigger = ArrayList(changes)
                changes.clear()
                val oldTree = payload.falling
                // Only ids present in both the current tree and the old snapshot are compared. A
                // node that is new in this pass is skipped here and only enters the snapshot at
                // the end.
                for (key in newTree.keys) {
                    val id = (key as Number).toInt()
                    val oldNode = oldTree.get(id) as miwatasu_2? ?: continue
                    // The !! requires every id in the current tree to map to an M_2 with a
                    // non-null liyuu. Otherwise this throws NullPointerException.
                    val newNode = (newTree.get(id) as M_2?)?.liyuu!!
                    val oldConfig = oldNode.tamako
                    // Holds 0 or 1. A final value of 1 sends the generic content-change event at
                    // the end of the node. A final 0 still sends it if a property was dropped.
                    var propertyChanged = 0
                    for (item in newNode.unmergedConfig) {
                        val entry = item as Map.Entry<*, *>
                        val horizontalScroll = SemanticsProps.horizontalScroll
                        var compareValues = true
                        // For either scroll key, the node's entry is taken from trigger if the
                        // previous pass made one, otherwise a new L_2 is made. Either way it is
                        // appended to changes. A newly made entry skips the equality check, so the
                        // scroll branch runs for it even when the value did not change. For
                        // example, node 5 gaining verticalScroll in one pass takes the new-entry
                        // path, and in the next pass it is found in trigger and compared normally.
                        if (entry.key == horizontalScroll || entry.key == SemanticsProps.verticalScroll) {
                            var s = t_2.mio(id, trigger)
                            val isNewlyAccumulated: Boolean
                            if (s != null) {
                                isNewlyAccumulated = false
                            } else {
                                s = L_2(id, changes)
                                isNewlyAccumulated = true
                            }

                            changes.add(s)

                            if (isNewlyAccumulated) {
                                compareValues = false
                            }
                        }
                        // When compareValues is true, an entry equal to the old config's value for
                        // the same key is skipped. A key missing from the old config compares
                        // against null, so a newly added non-null value always counts as changed.
                        if (compareValues &&
                            entry.value == ConfigLookup.getOrNull(oldConfig, entry.key as PropertyKey<*>)
                        ) {
                            continue
                        }
                        val propKey = entry.key as PropertyKey<*>
                        // A pane-title change is announced here only when the old config already
                        // had a title. A title appearing for the first time is announced by the
                        // pane loop after all nodes.
                        if (propKey == SemanticsProps.paneTitle) {
                            val text = entry.value as String
                            if (oldConfig.contains(SemanticsProps.paneTitle)) {
                                payload.meihaku(id, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_TITLE, text)
                            }
                        } else if (propKey == SemanticsProps.stateDescription ||
                            propKey == SemanticsProps.toggleableState ||
                            propKey == SemanticsProps.progressRange
                        ) {
                            // State description, toggleable state and progress range each send two
                            // window-content events: one with
                            // CONTENT_CHANGE_TYPE_STATE_DESCRIPTION and one with change type 0.
                            // The 8 is passed to kakusu unchanged in every call in this branch.
                            buds_2.kakusu(
                                payload,
                                payload.tsugeru(id),
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION,
                                8,
                            )
                            buds_2.kakusu(payload, payload.tsugeru(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, 0, 8)
                        } else if (propKey == SemanticsProps.selected) {
                            val role = ConfigLookup.getOrNull(newNode.mergedConfig(), SemanticsProps.role) as NodeRole?
                            val virtualId: Int
                            if (role == null || !NodeRole.matches(role.value, 4)) {
                                buds_2.kakusu(
                                    payload,
                                    payload.tsugeru(id),
                                    AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                    AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION,
                                    8,
                                )
                                virtualId = payload.tsugeru(id)
                            } else {
                                if (ConfigLookup.getOrNull(newNode.mergedConfig(), SemanticsProps.selected) == true) {
                                    val event = payload.miyako(payload.tsugeru(id), AccessibilityEvent.TYPE_VIEW_SELECTED)
                                    // Description and text are read from a SemanticNode built over
                                    // the same outerNode with true, not from newNode's own merged
                                    // config.
                                    val mergedNode = SemanticNode(newNode.outerNode, true)
                                    val description =
                                        ConfigLookup.getOrNull(mergedNode.mergedConfig(), SemanticsProps.contentDescription) as List<*>?
                                    val descriptionString = description?.let { ListText.join(it) }
                                    val text = ConfigLookup.getOrNull(mergedNode.mergedConfig(), SemanticsProps.text) as List<*>?
                                    val textString = text?.let { ListText.join(it) }
                                    if (descriptionString != null) {
                                        event.contentDescription = descriptionString
                                    }
                                    if (textString != null) {
                                        event.text.add(textString)
                                    }
                                    payload.tsuusetsu(event)
                                    continue
                                }
                                virtualId = payload.tsugeru(id)
                            }
                            buds_2.kakusu(payload, virtualId, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, 0, 8)
                        } else if (propKey == SemanticsProps.contentDescription) {
                            payload.miwatasu(
                                payload.tsugeru(id),
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION,
                                entry.value as List<*>,
                            )
                        } else {
                            // The remaining keys are editable text, selection range, both scroll
                            // keys, focus, custom actions and action entries. Any other key whose
                            // value changed sets propertyChanged to 1.
                            val editableText = SemanticsProps.editableText
                            var selectedText = ""
                            val newConfig = newNode.unmergedConfig
                            if (propKey == editableText) {
                                // A text-change event is built only when the node offers setText.
                                // Without it, only a CONTENT_CHANGE_TYPE_TEXT content change is
                                // sent.
                                if (newConfig.contains(SemanticsActionKeys.setText)) {
                                    val oldText: CharSequence =
                                        ConfigLookup.getOrNull(oldConfig, editableText) as RichText? ?: ""
                                    val newText: CharSequence =
                                        ConfigLookup.getOrNull(newConfig, editableText) as RichText? ?: ""
                                    val trimmedText = buds_2.rushiya(newText)

                                    // The prefix is found first. The suffix scan is then capped at
                                    // i - j so prefix and suffix never overlap within the shorter
                                    // text. Example: old "abcd", new "abXcd" gives i = 4, j = 2
                                    // and i2 = 2 (capped), so removedCount = 0, addedCount = 1 and
                                    // fromIndex = 2, meaning one character was inserted at index
                                    // 2. For old "aaa" and new "aa", the result is j = 2, i2 = 0
                                    // and removedCount = 1.
                                    val length = oldText.length
                                    val length2 = newText.length
                                    val i = length.coerceAtMost(length2)
                                    // Length of the common prefix
                                    var j = 0
                                    while (j < i) {
                                        if (oldText[j] != newText[j]) {
                                            break
                                        }
                                        j++
                                    }
                                    // Length of the common suffix
                                    var i2 = 0
                                    while (i2 < i - j) {
                                        if (oldText[length - 1 - i2] != newText[length2 - 1 - i2]) {
                                            break
                                        }
                                        i2++
                                    }
                                    val removedCount = length - i2 - j
                                    val addedCount = length2 - i2 - j
                                    val oldSemanticsNode = oldNode.liyuu
                                    // becamePassword needs t_2.yukari to hold for the old node and
                                    // the password flag to be newly added. wasPassword needs the
                                    // old node to have had setText and password, with password now
                                    // gone. In both cases no diff is reported. The event is built
                                    // through yukari with 0, 0, the new length and the trimmed
                                    // text.
                                    val becamePassword =
                                        t_2.yukari(oldSemanticsNode) &&
                                            !oldSemanticsNode.mergedConfig().contains(SemanticsProps.password) &&
                                            newNode.mergedConfig().contains(SemanticsProps.password)
                                    val wasPassword =
                                        oldSemanticsNode.unmergedConfig.contains(SemanticsActionKeys.setText) &&
                                            oldSemanticsNode.mergedConfig().contains(SemanticsProps.password) &&
                                            !newNode.mergedConfig().contains(SemanticsProps.password)

                                    val traversalEvent: AccessibilityEvent
                                    if (!becamePassword && !wasPassword) {
                                        traversalEvent = payload.miyako(payload.tsugeru(id), AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
                                        traversalEvent.fromIndex = j
                                        traversalEvent.removedCount = removedCount
                                        traversalEvent.addedCount = addedCount
                                        traversalEvent.beforeText = oldText
                                        traversalEvent.text.add(trimmedText)
                                    } else {
                                        traversalEvent = payload.yukari(payload.tsugeru(id), 0, 0, length2, trimmedText)
                                    }
                                    // The class name is set on every text event here, whichever
                                    // way it was built.
                                    traversalEvent.className = "android.widget.EditText"
                                    payload.tsuusetsu(traversalEvent)
                                    // For a password switch, the same event object is changed and
                                    // sent a second time with the selection from the packed range.
                                    // The high 32 bits are the start and the low 32 bits the end,
                                    // so (3L shl 32) or 7 gives fromIndex 3 and toIndex 7.
                                    if (becamePassword || wasPassword) {
                                        val range = (newConfig.get(SemanticsProps.textSelectionRange) as PackedRange).packed
                                        traversalEvent.fromIndex = (range shr 32).toInt()
                                        traversalEvent.toIndex = (range and 0xFFFFFFFFL).toInt()
                                        payload.tsuusetsu(traversalEvent)
                                    }
                                } else {
                                    buds_2.kakusu(
                                        payload,
                                        payload.tsugeru(id),
                                        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                        AccessibilityEvent.CONTENT_CHANGE_TYPE_TEXT,
                                        8,
                                    )
                                }
                            } else {
                                // A selection-range change sends an event with the packed start
                                // and end, the selected text's length and that text passed through
                                // rushiya, then calls buds with the node's id. selectedText stays
                                // empty when the node has no editable text or the text is null,
                                // which gives a length of 0.
                                val selectionKey = SemanticsProps.textSelectionRange
                                val nodeId = newNode.id
                                if (propKey == selectionKey) {
                                    val richText = ConfigLookup.getOrNull(newConfig, editableText) as RichText?
                                    if (richText != null) {
                                        val plain = richText.text
                                        if (plain != null) {
                                            selectedText = plain
                                        }
                                    }
                                    val range = newConfig.get(selectionKey) as PackedRange
                                    val contentChange = payload.tsugeru(id)
                                    val packed = range.packed
                                    payload.tsuusetsu(
                                        payload.yukari(
                                            contentChange,
                                            (packed shr 32).toInt(),
                                            (packed and 0xFFFFFFFFL).toInt(),
                                            selectedText.length,
                                            buds_2.rushiya(selectedText),
                                        ),
                                    )
                                    payload.buds(nodeId)
                                } else if (propKey == horizontalScroll || propKey == SemanticsProps.verticalScroll) {
                                    payload.tazusawaru(newNode.layoutNode)
                                    val currentAncestor = t_2.mio(id, changes)!!
                                    androidx.activity.tanaka_2.tsugeru(ConfigLookup.getOrNull(newConfig, horizontalScroll))
                                    androidx.activity.tanaka_2.tsugeru(
                                        ConfigLookup.getOrNull(newConfig, SemanticsProps.verticalScroll),
                                    )
                                    if (currentAncestor.misuzu.contains(currentAncestor)) {
                                        val snapshotObserver = composeView.snapshotObserver
                                        val onChange = ScrollChangeAction(currentAncestor, payload)
                                        snapshotObserver.observeReads(currentAncestor, payload.rushiya, onChange)
                                    }
                                } else if (propKey == SemanticsProps.focused) {
                                    if (entry.value as Boolean) {
                                        payload.tsuusetsu(payload.miyako(payload.tsugeru(nodeId), AccessibilityEvent.TYPE_VIEW_FOCUSED))
                                    }
                                    buds_2.kakusu(payload, payload.tsugeru(nodeId), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, 0, 8)
                                } else {
                                    val customActions = SemanticsActionKeys.customActions
                                    // When an old list exists, propertyChanged becomes 0 if both
                                    // label sets hold the same labels and 1 otherwise, and the
                                    // entry ends there. Without an old list, an empty new list is
                                    // ignored and a non-empty one falls through to mark a change.
                                    if (propKey == customActions) {
                                        val newActions = newConfig.get(customActions) as List<*>
                                        val oldActions = ConfigLookup.getOrNull(oldConfig, customActions) as List<*>?
                                        if (oldActions != null) {
                                            val newLabels = LinkedHashSet<Any?>()
                                            if (newActions.size > 0) {
                                                androidx.activity.tanaka_2.tsugeru(newActions[0])
                                                throw NullPointerException()
                                            }
                                            val oldLabels = LinkedHashSet<Any?>()
                                            if (oldActions.size > 0) {
                                                androidx.activity.tanaka_2.tsugeru(oldActions[0])
                                                throw NullPointerException()
                                            }
                                            propertyChanged =
                                                if (newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels)) 0 else 1
                                            continue
                                        }
                                        if (newActions.isEmpty()) {
                                            continue
                                        }
                                    } else if (entry.value is ActionEntry) {
                                        val action = entry.value as ActionEntry
                                        val oldValue = ConfigLookup.getOrNull(oldConfig, entry.key as PropertyKey<*>)
                                        val unchanged: Int
                                        if (action !== oldValue) {
                                            if (oldValue is ActionEntry) {
                                                if (action.label == oldValue.label) {
                                                    val oldCallback = oldValue.action
                                                    val newCallback = action.action
                                                    unchanged =
                                                        if ((newCallback != null || oldCallback == null) &&
                                                            (newCallback == null || oldCallback != null)
                                                        ) {
                                                            1
                                                        } else {
                                                            0
                                                        }
                                                } else {
                                                    unchanged = 0
                                                }
                                            } else {
                                                unchanged = 0
                                            }
                                        } else {
                                            unchanged = 1
                                        }
                                        propertyChanged = unchanged xor 1
                                        continue
                                    }
                                    propertyChanged = 1
                                }
                            }
                        }
                    }
                    // If no entry left a change marked, the old config is scanned for a key that
                    // is missing from the new merged config. Finding one still sends the generic
                    // event. Otherwise the node produces no further event.
                    if (propertyChanged == 0) {
                        // A property that was dropped from the node also counts as a change
                        val oldEntries = oldConfig.iterator()
                        var removedProperty = false
                        while (oldEntries.hasNext()) {
                            val oldEntry = oldEntries.next() as Map.Entry<*, *>
                            if (!newNode.mergedConfig().contains(oldEntry.key as PropertyKey<*>)) {
                                removedProperty = true
                                break
                            }
                        }
                        if (!removedProperty) {
                            continue
                        }
                    }
                    // Generic window-content change with change type 0, sent at most once per node
                    // from this point.
                    buds_2.kakusu(payload, payload.tsugeru(id), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, 0, 8)
                }
                // Tracked pane ids whose node is gone, or no longer has a pane title, get a
                // disappeared event with the old title, or null when the snapshot has none. They
                // are collected and removed only after the loop, so the set is not changed while
                // it is iterated.
                val removedPanes = CompactSet(0)
                val paneIds = payload.tsuusetsu
                val paneIterator = CompactSetIterator(paneIds)
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val node = (payload.misuzu().get(paneId) as M_2?)?.liyuu
                    if (node != null && node.mergedConfig().contains(SemanticsProps.paneTitle)) {
                        continue
                    }
                    removedPanes.add(paneId)
                    val oldPane = oldTree.get(paneId) as miwatasu_2?
                    val oldPaneConfig = oldPane?.tamako
                    val text: String? =
                        if (oldPane != null && oldPaneConfig != null) {
                            ConfigLookup.getOrNull(oldPaneConfig, SemanticsProps.paneTitle) as String?
                        } else {
                            null
                        }
                    payload.meihaku(paneId, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED, text)
                }
                for (position in 0 until removedPanes.count) {
                    paneIds.remove(removedPanes.items[position])
                }
                // The snapshot is rebuilt from scratch for every node in the current tree.
                // paneIds.add returns true only for an id not yet tracked, so an appeared event is
                // sent once per pane and not again on later passes.
                oldTree.clear()
                for (entry in payload.misuzu().entries) {
                    val mergedConfig = (entry.value as M_2).liyuu.mergedConfig()
                    val paneTitle = SemanticsProps.paneTitle
                    if (mergedConfig.contains(paneTitle) && paneIds.add(entry.key)) {
                        payload.meihaku(
                            (entry.key as Number).toInt(),
                            AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED,
                            (entry.value as M_2).liyuu.unmergedConfig.get(paneTitle) as String,
                        )
                    }
                    oldTree.put(entry.key, miwatasu_2((entry.value as M_2).liyuu, payload.misuzu()))
                }
                // The new root snapshot goes into amerika, which the next pass passes to falling
                // before building its tree.
                payload.amerika = miwatasu_2(composeView.semanticsOwner.rootNode(), payload.misuzu())
                payload.yurupa = false
            }
            // Kind 18 fetches a font through mochizou and builds a typeface from it. It maps the
            // font file and reads its metadata, then hands the TypefaceMetadata to the miwatasu
            // load state. Any failure is handed to onFailed instead. The lock is held only while
            // the load state is read and called, not during the fetch or the file work.
            18 -> {
                payload as yukari_2

                synchronized(payload.lemon) {
                    // No load state means nothing is waiting for the result, so the fetch is not
                    // started.
                    if (payload.miwatasu == null) {
                        return
                    }
                }
                try {
                    val result = payload.mochizou()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(payload.lemon) {
                        }
                    }

                    // Any non-zero result code throws. The catch below turns that into onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val emojiCompat: TypefaceMetadata =
                        try {
                            val apiLevel = TraceSupport.apiLevel
                            // Each begin has its own end in a finally, inner first and then outer.
                            // Trace sections stay balanced even when the file cannot be opened or
                            // metadata reading throws.
                            TraceSections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val context = payload.kaori
                            val fonts = arrayOf(result)
                            val typeface = TypefaceFactory.instance.create(context, fonts, 0)
                            val buffer = AppUtilsKt.mapFontFile(payload.kaori, result.uri)

                            // A null mapped buffer or a null typeface throws, and the catch below
                            // reports it through onFailed.
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                TraceSections.begin("EmojiCompat.MetadataRepo.create")
                                val metadataRepo = MetadataReader.read(buffer)

                                TypefaceMetadata(typeface, metadataRepo)
                            } finally {
                                TraceSections.end()
                            }
                        } finally {
                            TraceSections.end()
                        }

                    synchronized(payload.lemon) {
                        // The load state is read again under the lock because it may have been
                        // cleared since the early check. In that case the result is dropped.
                        val loadState = payload.miwatasu
                        if (loadState != null) {
                            loadState.onLoaded(emojiCompat)
                        }
                    }

                    // liyuu is called on the success path and again in the catch, so it follows
                    // either outcome.
                    payload.liyuu()
                } catch (throwable: Throwable) {
                    synchronized(payload.lemon) {
                        val loadState = payload.miwatasu
                        if (loadState != null) {
                            loadState.onFailed(throwable)
                        }
                    }
                    payload.liyuu()
                }
            }
            // Kind 19 sends ON_PAUSE when misuzu is 0 and records that in mitsuki. It sends
            // ON_STOP when kaori is 0 and a pause has been recorded, now or before, and then sets
            // lemon. Pause is checked first, so both can fire in one run. For example, misuzu 0
            // and kaori 0 send ON_PAUSE then ON_STOP, while misuzu 1, kaori 0 and mitsuki false
            // send nothing.
            19 -> {
                payload as realize_2

                val misuzu1 = payload.misuzu
                val tsugeru = payload.tsugeru

                if (misuzu1 == 0) {
                    payload.mitsuki = true
                    tsugeru.midori(miyako_2.ON_PAUSE)
                }
                if (payload.kaori == 0 && payload.mitsuki) {
                    tsugeru.midori(miyako_2.ON_STOP)
                    payload.lemon = true
                }
            }
            // Kind 20 stops the job with false.
            20 -> (payload as CancellableJob).stop(false)
            21 -> {
                payload as DecorationRefresher
                // Kind 21 invalidates the item decorations, which marks them dirty and requests a
                // new layout. A null recyclerView makes this a no-op.
                payload.recyclerView?.invalidateItemDecorations()
            }
            // Kind 22 acts only while the refresh is in the ACTIVE phase. It moves to IDLE through
            // meihaku and then calls midori with the layout itself. Any other phase leaves the
            // layout untouched.
            22 -> {
                payload as PageRefreshLayout
                if (payload.state == RefreshPhase.ACTIVE) {
                    val nextPhase = RefreshPhase.IDLE
                    val i = PageRefreshLayout.P0
                    payload.meihaku(nextPhase)
                    payload.midori(payload)
                }
            }
            // Kind 23 wraps the task in an IndexedCallback of kind 16 and submits it to the task's
            // SerialExecutor, so the work runs later on that executor and not on this thread.
            23 -> {
                payload as RetryingTask
                val callback = IndexedCallback(16, payload)
                (payload.executor as SerialExecutor).submit(callback)
            }
            // Kind 24 passes the collector to DefaultAnalyticsCollector.y.
            24 -> DefaultAnalyticsCollector.y(payload as DefaultAnalyticsCollector)
            25 -> {
                saveJoinedStrings()
            }
            // Kind 26 logs that the intent took too long, naming its action, and completes the
            // completion with null whether or not processing had finished.
            26 -> {
                payload as PendingIntentTask

                Log.w("FirebaseMessaging", "Service took too long to process intent: " + payload.intent.action + " finishing.")
                payload.completion.complete(null)
            }
            // Kind 27 calls the click listener with the selected chapter and its index only when a
            // chapter is selected and a listener is set.
            27 -> {
                payload as CatalogDialog

                val selected = payload.selectedChapter
                if (selected != null) {
                    payload.onClickListener?.invoke(selected, payload.selectedIndex)
                }
            }
            // Kind 28 wires the read screen. It sets the catalog dialog's chapter click handler
            // and builds a ReadControllerPresenter whose menu, catalog, previous and next actions
            // are ControllerAction kinds 0 to 3. It then routes the read view's touches through
            // TouchDispatcher kind 9 and adds a scroll listener. The binding must already be set,
            // or the cast throws. A catalog dialog created after this run does not get the
            // handler.
            28 -> {
                val defaultPage = ReadActivity.DEFAULT_PAGE
                payload as ReadActivity

                val catalogDialog = payload.catalogDialog
                if (catalogDialog != null) {
                    catalogDialog.onClickListener = ChapterClickHandler(payload, 1)
                }

                val includeReadController = (payload.binding as ReadScreenBinding).includeReadController

                val controller = ReadControllerPresenter(payload, includeReadController)
                controller.onMenuClick = ControllerAction(payload, 0)
                controller.onCatalogClick = ControllerAction(payload, 1)
                controller.onPreviousClick = ControllerAction(payload, 2)
                controller.onNextClick = ControllerAction(payload, 3)

                val readView = (payload.binding as ReadScreenBinding).readView
                readView.onTouch = TouchDispatcher(9, payload, controller)

                readView.addOnScrollListener(ReadScrollListener(controller, payload))
            }
            else -> (payload as PendingFlush).flush()
        }
    }
}
