package v0

import B6.LoginResultEvent
import E5.ReadRepository
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.dratedor.oversea.comic.view.custom.ReadView
import h.UiNode
import app.insets.AnimatorUpdateAdapter
import app.comic.task.LoginUtils
import toggle.ToggleState
import y.LocalKey
import y.LocalManager
import z.CompatNode
import z.Coordinator
import z.LayoutElement
import org.greenrobot.eventbus.EventBus

/**
 * Each id casts target to a different type, so a mismatched id and target pair throws
 * ClassCastException only when invoke runs.
 */
public class DispatchAction(
    val id: Int,
    val target: Any?
) : () -> Any {
    override fun invoke(): Any {
        when (id) {
            0 -> {
                val producer = target as TokenCache
                val file = producer.produceFile()
                val absolutePath = file.absolutePath
                // The check runs under the shared lock, so two producers cannot register the same
                // path at once. A second registration of an already active path makes add return
                // false, and check then throws IllegalStateException.
                synchronized(TokenCache.lock) {
                    check(TokenCache.activeFiles.add(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should either " + "maintain your DataStore as a singleton or confirm that there is no two DataStore's" + " active on the same file (by confirming that the scope is cancelled)."
                    }
                }
                return file
            }

            1 -> {
                // The animator is returned unstarted, with no values, so the caller must set them.
                val valueAnimator = ValueAnimator()
                val readView = target as ReadView
                valueAnimator.setInterpolator(
                    DecelerateInterpolator()
                )
                valueAnimator.setDuration(
                    readView.zoomDuration.toLong()
                )
                valueAnimator.addUpdateListener(
                    AnimatorUpdateAdapter(readView, 2)
                )
                valueAnimator.addListener(ReadRepository(7, readView))
                return valueAnimator
            }

            2 -> {
                // The flag is stored as true for every target before the event is posted.
                LoginUtils.storePreference(true, "s_app_is_agree_privacy_login")
                // Null or any other string takes the else branch.
                when (target as String?) {
                    "google" -> {
                        EventBus.getDefault()
                            .post(LoginResultEvent(102302, null))
                    }

                    "facebook" -> {
                        EventBus.getDefault()
                            .post(LoginResultEvent(102303, null))
                    }

                    else -> {
                        EventBus.getDefault()
                            .post(LoginResultEvent(-1012, null))
                    }
                }
                return Unit
            }

            3 -> {
                val presenter = target as LocalManager
                presenter.invalidated = false
                // A set collects the consumers, so one reached by several entries updates only
                // once, after both lists are processed.
                val set = HashSet<CompatNode>()
                val first = presenter.inserted
                val size = first.size
                val third = presenter.insertedKeys
                if (size > 0) {
                    // Entries pair with keys by index, so inserted and insertedKeys must have
                    // equal length.
                    for (i2 in 0..<size) {
                        val remove = first.content[i2] as LayoutElement
                        val label = third.content[i2] as LocalKey
                        val paging = remove.chain.head as UiNode
                        if (paging.isAttached) {
                            LocalManager.invalidateConsumers(paging, label, set)
                        }
                    }
                }
                // Both lists are cleared even for skipped detached nodes, which keeps them aligned
                // and stops entries replaying on the next run.
                first.clear()
                third.clear()
                val remove2 = presenter.removed
                val size2: Int = remove2.size
                val removedKeys = presenter.removedKeys
                if (size2 > 0) {
                    for (label2 in 0..<size2) {
                        val remove3: Any? =
                            remove2.content[label2]
                        // Removed entries pair with removedKeys by the same index rule.
                        val label3 = removedKeys.content[label2] as LocalKey
                        val compatNode: CompatNode =
                            remove3 as CompatNode
                        if (compatNode.isAttached) {
                            LocalManager.invalidateConsumers(compatNode, label3, set)
                        }
                    }
                }
                remove2.clear()
                removedKeys.clear()
                val it = set.iterator()
                while (it.hasNext()) {
                    it.next().updateConsumer()
                }
                return Unit
            }

            4 -> {
                val state = target as ToggleState
                state.checked.update(!state.checked.value)
                return Unit
            }

            5 -> {
                val firstVisibleChild = (target as LayoutElement).delegate.measureDelegate
                firstVisibleChild.childrenDirty = true
                return Unit
            }

            else -> {
                // Without a wrapping coordinator this does nothing.
                val wrapped: Coordinator? = (target as Coordinator).wrappedBy
                if (wrapped != null) {
                    wrapped.invalidateLayer()
                }
                return Unit
            }
        }
    }
}
