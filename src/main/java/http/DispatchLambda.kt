package http

import analytics.Tracker
import android.content.Context
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.O_2
import androidx.compose.ui.platform.b0_2
import androidx.compose.ui.platform.liyuu_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callbacks.IndexedAction
import com.drake.interval.`Interval$life$1$1$1`
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import composition.EmptyContent
import composition.GroupComposer
import composition.GroupUtils
import composition.InvocationMarker
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import com.drake.statelayout.StateConfig as StatusView
import com.drake.statelayout.ThrottledClickListener
import com.drake.statelayout.Status as ViewStatus
import metrics.BucketEntry
import metrics.MetricAggregate
import nodes.Coordinator
import nodes.LayoutOwner
import nodes.LayoutPass
import nodes.PlaceDelegate
import nodes.TreeNode
import nodes.Usage
import org.json.JSONArray
import org.json.JSONObject
import pooling.PoolingViews
import com.drake.brv.BindingAdapter as ItemAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder as ItemHolder
import storage.CacheFiles
import timer.TickInterval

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

    /**
     * Every branch casts first, second and third to the types its kind expects, so a mismatched
     * pairing fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Cleans the peer chain when a cleaner is set, otherwise uses it as given
            val cleaner = (first as PinChecker).chainCleaner
            val peerCertificates = second as List<Certificate>
            val cleaned = cleaner?.clean(third as String, peerCertificates) ?: peerCertificates
            // Each certificate must be an X509Certificate, or the cast throws.
            cleaned.map { it as X509Certificate }
        }
        1 -> {
            val aggregate = first as MetricAggregate
            val buckets = aggregate.buckets
            val flags = aggregate.flags
            var copy: JSONObject? = null
            val value = second
            // Range "(lower,upper)" of the bucket the value falls into
            val range: String?
            if ((flags and 0x10) > 0 && buckets != null && buckets.isNotEmpty() && value is Number) {
                val number = value.toDouble()
                var leftBoundary = ""
                var rightBoundary = "+"
                // The first bound above the value ends the loop, so bounds are read in ascending
                // order. With buckets [10, 100]: 50 gives "(10,100)", 5 gives "(,10)", and 150
                // gives "(100,+)".
                for (bucket in buckets) {
                    val bound = (bucket as Number).toDouble()
                    if (number < bound) {
                        rightBoundary = String.format("%.0f", bound)
                        break
                    } else
                        leftBoundary = String.format("%.0f", bound)
                }
                range = "($leftBoundary,$rightBoundary)"
            } else {
                range = null
            }
            val dimensions = aggregate.dimensions
            val data = third as JSONObject?
            val dimensionValues = if (dimensions != null) {
                // A dimension missing from data joins as "null", so events with and without it
                // share a key.
                dimensions.map { data?.opt(it) }.joinToString(separator = "-")
            } else null
            // Events that agree on metric, flags, range and dimension values go to the same
            // bucket.
            val bucketKey = "${aggregate.metric}|$flags|$range|$dimensionValues"
            val store = aggregate.store
            var bucket = store.find(bucketKey)
            // Taken before the bucket is created, so it still decides between insert and update.
            val isNew = bucket == null
            if (bucket == null) {
                val createdAt = System.currentTimeMillis()
                // Only the event that creates a bucket has its data copied, so later events never
                // change the stored dimensions.
                if (data != null) {
                    copy = JSONObject()
                    try {
                        for (key in data.keys())
                            copy.put(key, data.opt(key))
                    } catch (t: Throwable) {
                        // A failed copy is logged and the bucket keeps whatever keys were copied.
                        t.printStackTrace()
                    }
                }
                bucket = BucketEntry(aggregate.metric, bucketKey, aggregate.flags, createdAt, copy, range)
            }
            bucket.count++
            val bucketFlags = bucket.flags
            // Flag 2 adds numeric values to sum. Flag 8 keeps every raw value, including
            // non-numeric ones.
            if ((bucketFlags and 2) > 0 && value is Number)
                bucket.sum += value.toDouble()
            if ((bucketFlags and 8) > 0) {
                if (bucket.values == null)
                    bucket.values = JSONArray()
                bucket.values?.put(value)
            }
            bucket.updatedAt = System.currentTimeMillis()
            if (isNew)
                store.insert(bucketKey, bucket)
            else
                store.update(bucketKey, bucket)
            Unit
        }
        2 -> {
            // The !! throws when no chain cleaner is set, unlike kind 0, which falls back to the
            // raw peer chain.
            val cleaner = (first as PinChecker).chainCleaner!!
            val certificates = (second as TlsHandshake).peerCertificates()
            cleaner.clean((third as ServerAddress).url.host, certificates)
        }
        3 -> {
            val view: View = first as liyuu_2
            view.removeOnAttachStateChangeListener(second as O_2)
            val listener = third as b0_2
            PoolingViews.listenerHolder(view).listeners.remove(listener)
            Unit
        }
        4 -> {
            val lifecycle = (first as LifecycleOwner).lifecycle
            val event = second as Lifecycle.Event
            val interval = third as TickInterval
            lifecycle.addObserver(`Interval$life$1$1$1`(event, interval))
            Unit
        }
        5 -> {
            val context: Context = first as SettingActivity
            CacheFiles.deleteDir(context.cacheDir)
            // The external cache is cleared only when external storage is mounted.
            if (Environment.getExternalStorageState() == "mounted") {
                CacheFiles.deleteDir(context.externalCacheDir)
            }
            // The subtitle is read after deleting, so the row shows the size that remains.
            val holder = second as ItemHolder
            (holder.model() as SettingButton).setSubTitle(CacheFiles.cacheSize(context))
            (third as ItemAdapter).notifyItemChanged(holder.absoluteAdapterPosition)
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
                val others = LinkedHashMap<Any?, Any?>()
                for (entry in layout.kaori.entries) {
                    // The new status is left out, so when the status does not change, no removal
                    // is reported.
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
                // Removal of the old view is reported before the new view is added.
                layout.stateChangedHandler.onAdd(layout, view, status, tag)
                // Retry views are wired only for empty and error states. Their clicks are
                // throttled by clickThrottle in milliseconds.
                if (status == ViewStatus.EMPTY || status == ViewStatus.ERROR) {
                    val retryIds = StateLayout.tanaka(layout)
                    if (retryIds != null) {
                        for (id in retryIds) {
                            val retryView = view.findViewById<View>(id)
                            if (retryView != null) {
                                val clickThrottle = layout.clickThrottle
                                val block = IndexedAction(18, layout)
                                retryView.setOnClickListener(ThrottledClickListener(clickThrottle, TimeUnit.MILLISECONDS, block))
                            }
                        }
                    }
                }
                when (status.ordinal) {
                    0 -> StateLayout.mochizou(layout)?.invoke(view, tag)
                    1 -> StateLayout.tamako(layout)?.invoke(view, tag)
                    2 -> StateLayout.kazuya(layout)?.invoke(view, tag)
                    3 -> StateLayout.liyuu(layout)?.invoke(view, tag)
                }
                // This is reached only when nothing above threw. On failure the error is logged
                // and the previous status stays.
                layout.mitsuki = status
            } catch (e: Exception) {
                Log.e(layout.javaClass.simpleName, "", e)
            }
            Unit
        }
        7 -> {
            val composer = second as GroupComposer
            val content = first as ((Any?, Int) -> Unit)?
            if (content == null) {
                val saved = third
                // Saved content is invoked under group key 200 only when recomposition is forced
                // and the saved value is not the empty marker.
                if (composer.forciblyRecompose && saved != null && saved != EmptyContent.marker) {
                    // 200 is the group key used for invoking content
                    composer.startGroup(200, InvocationMarker.marker)
                    GroupUtils.invokeComposable(composer, saved as (Any?, Int) -> Unit)
                    composer.end(false)
                } else if (composer.invalidations.isEmpty()) {
                    // With no pending invalidations, the whole group is skipped and its node count
                    // carried over.
                    composer.groupNodeCount += composer.reader.skipGroup()
                } else {
                    val reader = composer.reader
                    val key = reader.groupKey()
                    val current = reader.currentGroup
                    val end = reader.currentEnd
                    val groups = reader.groups
                    // The object key is read only when the group has slots before its end.
                    val objectKey = if (current < end) reader.objectKey(current, groups) else null
                    val aux = reader.groupAux()
                    composer.enterGroup(key, objectKey, aux)
                    composer.startReaderGroup(GroupUtils.isNode(reader.currentGroup, groups), null)
                    composer.recomposeToGroupEnd()
                    reader.endGroup()
                    composer.exitGroup(key, objectKey, aux)
                }
            } else {
                composer.startGroup(200, InvocationMarker.marker)
                GroupUtils.invokeComposable(composer, content)
                composer.end(false)
            }
            Unit
        }
        else -> {
            val delegate = first as PlaceDelegate
            val node = delegate.node
            node.nextPlaceOrder = 0
            val children = node.children()
            val size = children.size
            if (size > 0) {
                val items = children.content
                var index = 0
                do {
                    val it = items[index] as TreeNode
                    it.previousPlaceOrder = it.placeOrder
                    // Children start at Int.MAX_VALUE, so any child that placeChildren does not
                    // place keeps it and is marked not placed afterwards.
                    it.placeOrder = Int.MAX_VALUE
                    // In-layout-block usage is cleared so only children used during this pass
                    // regain it.
                    if (it.usage == Usage.InLayoutBlock) it.usage = Usage.NotUsed
                } while (++index < size)
            }
            val owner = second as LayoutOwner
            owner.updatePass(LayoutPass.LayingOut)
            ((third as TreeNode).chain.inner as Coordinator).result().placeChildren()
            // Children whose place order changed need the layer redrawn
            val node2 = delegate.node
            val children2 = node2.children()
            val size2 = children2.size
            if (size2 > 0) {
                val items2 = children2.content
                var index2 = 0
                do {
                    val it = items2[index2] as TreeNode
                    // Any child whose place order moved invalidates the parent's z-order and
                    // layer.
                    if (it.previousPlaceOrder != it.placeOrder) {
                        node2.invalidateZOrder()
                        node2.invalidateLayer()
                        if (it.placeOrder == Int.MAX_VALUE) it.markNotPlaced()
                    }
                } while (++index2 < size2)
            }
            // The pass goes back to Idle once placement and invalidation are done.
            owner.updatePass(LayoutPass.Idle)
            Unit
        }
    }
}
