/*
 * Packs several unrelated zero-argument actions into one callable. DispatchLambda stores three
 * untyped captured values and an integer kind, and invoke casts those values to the types its
 * branch expects. Kind 4 ties cancelling an Interval to a lifecycle event, kind 5 clears the app
 * caches and refreshes one settings row, and kind 6 shows the view for a StateLayout status and
 * fires its callbacks. All other kinds throw UnsupportedOperationException. Callers must pass
 * values whose runtime types match their kind's casts, or invoke fails with ClassCastException.
 */
package http

import app.downgrade.Analytics as Tracker
import android.content.Context
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import com.drake.statelayout.StateConfig as StatusView
import com.drake.statelayout.ThrottledClickListener
import com.drake.statelayout.Status as ViewStatus
import org.json.JSONArray
import org.json.JSONObject
import com.drake.brv.BindingAdapter as ItemAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder as ItemHolder
import storage.CacheFiles
import com.drake.net.time.Interval as TickInterval

/**
 * One function body shared by several unrelated actions; [kind] selects which one runs
 * and [first], [second] and [third] hold its captured values.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> unsupported("OkHttp's certificate pinner (its chain cleaner is internal)")
        1 -> unsupported("the attribution SDK's metric aggregation")
        2 -> unsupported("OkHttp's certificate pinner (its chain cleaner is internal)")
        3 -> unsupported("Compose view pooling")
        4 -> {
            val lifecycle = (first as LifecycleOwner).lifecycle
            val event = second as Lifecycle.Event
            val interval = third as TickInterval
            // The observer cancels the interval each time the lifecycle emits exactly the captured
            // event, such as ON_DESTROY; it ignores other events and is never removed afterwards.
            lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == event) interval.cancel() })
            Unit
        }
        5 -> {
            // Only the Context side of the activity is used here.
            val context: Context = first as SettingActivity
            CacheFiles.deleteDir(context.cacheDir)
            // The external cache is deleted only while shared storage is mounted, since
            // externalCacheDir can be null when it is unavailable.
            if (Environment.getExternalStorageState() == "mounted") {
                CacheFiles.deleteDir(context.externalCacheDir)
            }
            // The subtitle is recomputed after the deletes, so it shows the remaining size; only
            // that one row is then rebound.
            val holder = second as ItemHolder
            (holder.model() as SettingButton).subTitle = CacheFiles.cacheSize(context)
            (third as ItemAdapter).notifyItemChanged(holder.absoluteAdapterPosition)
            // The cache clear is reported to Tracker as cachePageClick with confirm set to click.
            val param = mapOf("confirm" to "click")
            Tracker.track("cachePageClick", param)
            Unit
        }
        6 -> {
            val tag = third
            val status = second as ViewStatus
            val layout = first as StateLayout
            try {
                val view = StateLayout.midori(layout, status, tag)
                // This copies kaori in insertion order but leaves out the target status. So
                // re-showing the status that is already current fires no onRemove, only onAdd.
                val others = LinkedHashMap<Any?, Any?>()
                for (entry in layout.kaori.entries) {
                    if (entry.key != status) {
                        others[entry.key] = entry.value
                    }
                }
                // Notify removal of the view that was shown for the current status
                for (entry in others.entries) {
                    val statusView = entry.value as StatusView
                    if (entry.key == layout.status) {
                        layout.stateChangedHandler.onRemove(layout, statusView.view, entry.key as ViewStatus, statusView.tag)
                    }
                }
                layout.stateChangedHandler.onAdd(layout, view, status, tag)
                // For EMPTY and ERROR only, each retry id found in the new view gets a listener
                // throttled by clickThrottle milliseconds. Its click calls showLoading with the
                // tag stored for LOADING, or null if none is stored.
                if (status == ViewStatus.EMPTY || status == ViewStatus.ERROR) {
                    val retryIds = StateLayout.tanaka(layout)
                    if (retryIds != null) {
                        for (id in retryIds) {
                            val retryView = view.findViewById<View>(id)
                            if (retryView != null) {
                                val clickThrottle = layout.clickThrottle
                                val block = { _: View -> layout.showLoading(layout.kaori[ViewStatus.LOADING]?.tag) }
                                retryView.setOnClickListener(ThrottledClickListener(clickThrottle, TimeUnit.MILLISECONDS, block))
                            }
                        }
                    }
                }
                // The ordinal picks one of four optional callbacks. Ordinals above 3 run none, and
                // a null callback is skipped.
                when (status.ordinal) {
                    0 -> StateLayout.mochizou(layout)?.invoke(view, tag)
                    1 -> StateLayout.tamako(layout)?.invoke(view, tag)
                    2 -> StateLayout.kazuya(layout)?.invoke(view, tag)
                    3 -> StateLayout.liyuu(layout)?.invoke(view, tag)
                }
                // This is set only after every step above succeeds. Any exception skips it and is
                // logged under the layout's class name with an empty message, so invoke still
                // returns Unit.
                layout.mitsuki = status
            } catch (e: Exception) {
                Log.e(layout.javaClass.simpleName, "", e)
            }
            Unit
        }
        7 -> unsupported("Compose's composer")
        else -> unsupported("Compose's layout nodes")
    }
}

private fun unsupported(what: String): Nothing = throw UnsupportedOperationException("$what: a library internal, not part of this build")
