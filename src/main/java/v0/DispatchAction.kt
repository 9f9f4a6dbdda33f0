package v0

import B6.BaseEvent as LoginResultEvent
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.dratedor.oversea.comic.view.custom.ReadView
import app.comic.task.LoginUtils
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
                throw UnsupportedOperationException("DataStore single-process file check: a library internal, not part of this build")
                // The check runs under the shared lock, so two producers cannot register the same
                // path at once. A second registration of an already active path makes add return
                // false, and check then throws IllegalStateException.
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
                throw UnsupportedOperationException("the zoom animation's listeners: app.insets.AnimatorUpdateAdapter is out of the build and E5.ReadRepository exists nowhere (ReadView builds its own zoom animator)")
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
                throw UnsupportedOperationException("Compose modifier-local manager: a library internal, not part of this build")
                // A set collects the consumers, so one reached by several entries updates only
                // once, after both lists are processed.
                    // Entries pair with keys by index, so inserted and insertedKeys must have
                    // equal length.
                // Both lists are cleared even for skipped detached nodes, which keeps them aligned
                // and stops entries replaying on the next run.
                        // Removed entries pair with removedKeys by the same index rule.
            }

            4 -> {
                throw UnsupportedOperationException("Compose toggle state: a library internal, not part of this build")
                return Unit
            }

            5 -> {
                throw UnsupportedOperationException("Compose layout node: a library internal, not part of this build")
                return Unit
            }

            else -> {
                // Without a wrapping coordinator this does nothing.
                throw UnsupportedOperationException("Compose node coordinator: a library internal, not part of this build")
                return Unit
            }
        }
    }
}
