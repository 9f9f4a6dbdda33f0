/*
 * Runs one of several Android Handler behaviours, chosen by the kind value fixed at construction,
 * with payload holding the object that behaviour needs. Kind 0 relays a bound platform service's
 * reply bundle and unbinds. Kind 1 drains a broadcast queue. Kind 2 builds tracking events on what
 * 0 and then sends or stores them on what 1. Kind 3 runs a session timer: it detects a timeout,
 * snapshots an app-quit event and rewrites it every second in ConfigHolder.store, while other
 * kinds route dialog clicks and dismissals. Each branch casts payload to its own type, so kind and
 * payload must be set as a matching pair.
 */
package app.events

import Listeners.CacheStore
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import broadcast.ReceiverBatch
import broadcast.ReceiverRecord
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.internal.measurement.z0_2
import config.SessionConfig
import counter.AppHolder
import crash.CrashGuard
import dispatch.MessageSender
import f6.TrackEvent
import event.TrackEventType
import helpers.AttributeUtils
import helpers.DeviceUtils
import helpers.Merger
import identity.VisitorIdStore
import org.json.JSONException
import org.json.JSONObject
import platform.PlatformServiceConnection
import routing.EventRouter
import sdk.EventPropertiesHolder
import sdk.SdkHolder
import sdk.SessionMonitor
import session.ConfigHolder
import storage.LogRecord
import tracking.NetworkUtils
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

class TrackingHandler : Handler {
    /**
     * Selects the handleMessage branch: 0, 1, 2 and 3 have their own branches, and any other
     * value, such as the 4 set by the no-argument constructor, takes the dialog branch.
     */
    val kind: Int
    /**
     * Branch-specific state that handleMessage reads by cast, so it must match kind, for example a
     * SessionMonitor for kind 3 or a ReceiverBatch for kind 1.
     */
    var payload: Any? = null

    /**
     * Looper-bound event reporter: it creates the registry's EventRouter only when none exists, so
     * every instance built this way wraps the same router in its CacheStore.
     */
    constructor(looper: Looper) : super(looper) {
        kind = 2
        val registry = SdkHolder.core.registry
        if (registry.eventRouter == null) {
            registry.eventRouter = EventRouter(27)
        }
        payload = CacheStore(registry.eventRouter)
    }

    /**
     * Dialog handler on the constructing thread's looper; payload stays null here and must be set
     * to a WeakReference to the dialog before click messages arrive.
     */
    constructor() : super() {
        kind = 4
    }

    /**
     * Lets the caller pair any kind with its payload on a chosen looper, for example 1 with a
     * ReceiverBatch or 3 with a SessionMonitor.
     */
    constructor(payload: Any?, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Reply handler for a platform service connection, running on the constructing thread's
     * looper.
     */
    constructor(conn: PlatformServiceConnection) : super() {
        kind = 0
        payload = conn
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            // Reply from a bound platform service
            0 -> {
                // A true result from CrashGuard.check drops the message, and any throwable from
                // the body goes to CrashGuard.report instead of propagating to the looper.
                if (CrashGuard.check(this)) return
                try {
                    if (CrashGuard.check(this)) return
                    try {
                        val conn = payload as PlatformServiceConnection
                        // Only the reply id the connection expects is handled; for other ids the
                        // method returns early, so the service stays bound.
                        if (msg.what != conn.replyMessageId) return
                        val data: Bundle = msg.data
                        // A non-null error-type entry in the reply bundle makes the result null,
                        // so the connection sees an error as a missing bundle.
                        if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                            conn.onResult(null)
                        } else {
                            conn.onResult(data)
                        }
                        // unbindService throws IllegalArgumentException when the connection is no
                        // longer registered; that case is swallowed so an already-unbound
                        // connection does not reach the crash report.
                        try {
                            conn.context.unbindService(conn)
                        } catch (_: IllegalArgumentException) {
                        }
                    } catch (t: Throwable) {
                        CrashGuard.report(t, this)
                    }
                } catch (t: Throwable) {
                    CrashGuard.report(t, this)
                }
            }

            // Delivers queued broadcasts until the queue is empty
            1 -> {
                // Only what 1 drains the queue; any other code goes to the default Handler
                // behaviour.
                if (msg.what == 1) {
                    val queue = payload as ReceiverBatch
                    while (true) {
                        // Takes a snapshot of the pending list and clears it under the lock,
                        // returning from handleMessage once the list is empty. onReceive runs
                        // after the lock is released, so other threads can enqueue while receivers
                        // run, and those items are picked up on the next pass.
                        val items = synchronized(queue.lock) {
                            val size = queue.pending.size
                            if (size <= 0) return
                            val copy = arrayOfNulls<y0_2>(size)
                            queue.pending.toArray(copy)
                            queue.pending.clear()
                            copy
                        }
                        // mitsuki holds a list of ReceiverRecord entries and misuzu the Intent, so
                        // one item can reach several receivers; records marked done are skipped.
                        for (item in items) {
                            val receiver = item!!.mitsuki as ArrayList<*>
                            for (i in 0 until receiver.size) {
                                val tracker = receiver[i] as ReceiverRecord
                                if (!tracker.done) {
                                    tracker.receiver.onReceive(queue.context, item.misuzu as Intent?)
                                }
                            }
                        }
                    }
                } else {
                    super.handleMessage(msg)
                }
            }

            // what 0 builds the event, what 1 reports it
            2 -> {
                val raw = msg.obj
                // The message object must be a TrackEvent with a non-null type; anything else is
                // dropped, including a null result posted by the what 0 step.
                val track = if (raw != null) raw as? TrackEvent else null
                if (track == null) return
                val worker = track.type ?: return
                val mode = msg.what
                // Step one: the type's tracker builds the event, and the result is posted back to
                // this handler as what 1, so building and sending run as separate messages in
                // order on the same looper.
                if (mode == 0) {
                    val tracker = worker.tracker()
                    obtainMessage(
                        1,
                        if (
                            Validator.isNotNull(track) &&
                            Validator.isNotNull(tracker)
                        ) {
                            tracker.buildEvent(track)
                        } else {
                            null
                        }
                    ).sendToTarget()
                    return
                }
                if (mode == 1) {
                    // Step two needs the CacheStore set by the looper constructor, and its value
                    // must be the shared EventRouter; otherwise the event is dropped.
                    val reporter = payload as CacheStore?
                    if (!Validator.isNotNull(reporter)) return
                    val router = reporter!!.value as EventRouter?
                    if (!Validator.isNotNull(router) || !Validator.isNotNull(track)) return
                    val core = SdkHolder.core
                    core.logger().debug("TorleLiaSDK.Reporter", "report ${track.toString()}")
                    val eventType = track.type
                    val going = Message.obtain()
                    // The SDK's own record-log event, or any event when options.sendImmediately is
                    // set, skips local storage and goes straight to the router's MessageSender as
                    // what 10011.
                    if (
                        (eventType == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD && track.eventName == "sesdk_record_log") ||
                        core.options.sendImmediately
                    ) {
                        going.what = 10011
                        going.obj = track
                        (router!!.target as MessageSender).sendMessage(going)
                        return
                    }
                    try {
                        // Otherwise the event is stored as a LogRecord with mode 100 for install,
                        // start and quit events and 101 for every other type. For example,
                        // APPLICATION_QUIT yields 100, and an SDK record event with another name
                        // yields 101.
                        val router = track.type
                        val mode =
                            if (
                                router != TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL &&
                                router != TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START &&
                                router != TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT
                            ) {
                                101
                            } else {
                                100
                            }
                        // The record holds the serialized properties, the event id, the current
                        // wall-clock time, the event's own timestamp, its type name and the mode
                        // chosen above; it is then passed to z0_2.tanaka.falling.
                        val logRecord = LogRecord(
                            track.properties.toString(),
                            track.eventId,
                            0,
                            System.currentTimeMillis(),
                            track.timestamp,
                            track.type.typeName,
                            mode
                        )
                        z0_2.tanaka.falling(logRecord)
                    } catch (e: Exception) {
                        // Any exception while building or passing on the record is only logged;
                        // this branch makes no second attempt.
                        SdkHolder.core.logger().error(e)
                    }
                }
            }

            // Session end tracking
            3 -> {
                when (msg.what) {
                    // Timeout check: compares the time since the last recorded activity with the
                    // session timeout.
                    1001 -> {
                        val watcher = payload as SessionMonitor
                        try {
                            val remote = SdkHolder.core.remoteConfig()
                            // Window in milliseconds: the remote sessionTimeoutSeconds times 1000,
                            // so 45 gives 45000, or 30000 when no remote config is available.
                            val window =
                                if (Validator.isNotNull(remote)) {
                                    remote.sessionTimeoutSeconds.toLong() * 1000L
                                } else {
                                    30_000L
                                }
                            // lastActiveTime must be on the elapsedRealtime clock for this
                            // difference to measure idle time. The comparison is strict: 31000 ms
                            // idle against a 30000 window proceeds, but exactly 30000 does not,
                            // and then nothing is rescheduled here.
                            if (SystemClock.elapsedRealtime() - ConfigHolder.store.lastActiveTime() > window) {
                                val ref = ConfigHolder.store.savedData()
                                if (Validator.isNotEmpty(ref)) {
                                    DeviceUtils.processSavedData(ref)
                                }
                                // Saved data is processed before the new quit snapshot is started,
                                // so the earlier snapshot is handled first.
                                watcher.schedule(1002, 0L)
                            }
                        } catch (e: Exception) {
                            SdkHolder.core.logger().error(e)
                        }

                    }

                    // Builds the app-quit event when the session ends and starts the per-second
                    // refresh.
                    1002 -> {
                        val watcher = payload as SessionMonitor
                        // Both flags default to true when the preference is absent, and they are
                        // read once here and reused unchanged by every later 1003 tick.
                        watcher.appEnded =
                            AttributeUtils.preferences.getBoolean("_appEnd", true)
                        watcher.visible =
                            AttributeUtils.preferences.getBoolean("is_frist_day", true)
                        val eventType =
                            TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT
                        // The event gets a random UUID as its id and both wall-clock and
                        // elapsed-realtime timestamps.
                        val event =
                            TrackEvent().apply {
                                type = eventType
                                eventName = ""
                                properties = null
                                customProperties = null
                                timestamp = System.currentTimeMillis()
                                elapsedRealtime = SystemClock.elapsedRealtime()
                                eventId = UUID.randomUUID().toString()
                                extras = null
                                Validator.isNotEmpty("")
                                Validator.isNotEmpty("")
                                sequence =
                                    if (Validator.isNotEmpty("")) {
                                        0
                                    } else {
                                        AppHolder.instance
                                            .countFor(eventType)
                                    }
                            }
                        val tracker = event.type.tracker()
                        // The built event is kept on the monitor because 1003 serializes it again
                        // on every tick.
                        watcher.pendingEvent =
                            if (
                                Validator.isNotNull(event) &&
                                Validator.isNotNull(tracker)
                            ) {
                                tracker.buildPendingEvent(event)
                            } else {
                                null
                            }
                        // The first snapshot is saved under se_appEnd_data and the refresh starts
                        // at once; if the tracker returned null or an empty string, neither
                        // happens and no tick is scheduled.
                        if (
                            Validator.isNotNull(watcher.pendingEvent) &&
                            Validator.isNotEmpty(watcher.pendingEvent.toString())
                        ) {
                            ConfigHolder.store.putString(
                                "se_appEnd_data",
                                watcher.pendingEvent.toString()
                            )
                            watcher.schedule(1003, 0L)
                        }
                    }

                    // Refreshes the saved app-end event once a second
                    1003 -> {
                        val watcher = payload as SessionMonitor
                        // Counts ticks since the quit event was built, with ticks 1000 ms apart,
                        // so a durationSeconds of 4 becomes 5 and _duration is written as 5000.
                        val seconds = ++watcher.durationSeconds
                        val event = watcher.pendingEvent
                        val first = watcher.appEnded
                        val dayFlag = watcher.visible
                        if (event != null) {
                            val core =
                                SdkHolder.core
                            val host = core.context
                            // Each tick starts from the pending event's own JSON, not from the
                            // stored copy, so the fields added here are replaced on every tick
                            // rather than stacked up.
                            val eventText = event.toString()
                            val gaidDisabled =
                                core.options.disableGaid
                            if (Validator.isNotEmpty(eventText)) {
                                try {
                                    val root = JSONObject(eventText)
                                    val eventData =
                                        root.optJSONObject("trackEventData")
                                    // Without a trackEventData object, nothing is changed or saved
                                    // on this tick.
                                    if (Validator.isNotNull(eventData)) {
                                        eventData?.put(
                                            "_account_id",
                                            core.accountInfo().accountId()
                                        )
                                        core.accountInfo()
                                        eventData?.put(
                                            "_visitor_id",
                                            VisitorIdStore.visitorId()
                                        )
                                        // GAID values are added only when options.disableGaid is
                                        // false, both here and in custom_properties.
                                        if (!gaidDisabled) {
                                            eventData?.put(
                                                "_gaid",
                                                core.advertisingInfo().gaid
                                            )
                                        }
                                        try {
                                            // _out is set to the wall-clock time of the current
                                            // tick on every pass.
                                            eventData?.put(
                                                "_out",
                                                System.currentTimeMillis()
                                            )
                                            val properties =
                                                eventData?.optJSONObject("properties")
                                            // Device context is added only when the event already
                                            // has a properties object, and the network type also
                                            // needs a non-null context.
                                            if (Validator.isNotNull(properties)) {
                                                properties?.put(
                                                    "_time_zone",
                                                    DeviceUtils.timeZone()
                                                )
                                                properties?.put(
                                                    "_language",
                                                    Locale.getDefault()
                                                        .language
                                                )
                                                properties?.put(
                                                    "_locale",
                                                    DeviceUtils.locale()
                                                )
                                                if (
                                                    Validator.isNotNull(host)
                                                ) {
                                                    properties?.put(
                                                        "_network_type",
                                                        NetworkUtils.networkType(host)
                                                    )
                                                }
                                                properties?.put(
                                                    "_log_count",
                                                    core.logCount
                                                )
                                                core.accountInfo()
                                                // channel is null here, so _channel always comes
                                                // from DeviceUtils.channel(host).
                                                val channel: String? = null
                                                properties?.put(
                                                    "_channel",
                                                    if (
                                                        TextUtils.isEmpty(channel)
                                                    ) {
                                                        DeviceUtils.channel(host)
                                                    } else {
                                                        channel
                                                    }
                                                )
                                                properties?.put(
                                                    "_duration",
                                                    seconds * 1000
                                                )
                                                // The flags captured at 1002 are written unchanged
                                                // on every tick.
                                                properties?.put(
                                                    "_is_first_time",
                                                    first
                                                )
                                                properties?.put(
                                                    "_is_first_day",
                                                    dayFlag
                                                )
                                                eventData?.put(
                                                    "properties",
                                                    properties
                                                )
                                            }
                                            val customProperties =
                                                eventData?.optJSONObject("custom_properties")
                                            if (Validator.isNotNull(customProperties)) {
                                                if (!gaidDisabled) {
                                                    customProperties?.put(
                                                        "gaidLimitTorleLiaState",
                                                        core.advertisingInfo().limitState
                                                    )
                                                }
                                                // The AppEnd entry registered in
                                                // EventPropertiesHolder is merged with
                                                // custom_properties, and the result is normalized
                                                // before being written back.
                                                Merger.merge(
                                                    (EventPropertiesHolder.properties.value as HashMap<*, *>)
                                                        [SessionConfig.AppEnd] as JSONObject?,
                                                    customProperties
                                                )
                                                customProperties?.let {
                                                    DeviceUtils.normalizeProperties(
                                                        it
                                                    )
                                                }
                                                eventData?.put(
                                                    "custom_properties",
                                                    customProperties
                                                )
                                            }
                                            root.put(
                                                "trackEventData",
                                                eventData
                                            )
                                            // The rebuilt event overwrites the earlier snapshot
                                            // under the same key, so the stored quit event always
                                            // reflects the most recent successful tick.
                                            if (
                                                Validator.isNotNull(root.toString())
                                            ) {
                                                ConfigHolder.store.putString(
                                                    "se_appEnd_data",
                                                    root.toString()
                                                )
                                            }
                                        } catch (e: JSONException) {
                                            SdkHolder.core.logger().error(e)
                                        }
                                    }
                                } catch (e: JSONException) {
                                    SdkHolder.core.logger().error(e)
                                }
                            }
                        }
                        // Reschedules on every path, including a null event or a JSON error, so
                        // one failed tick does not stop later ones.
                        watcher.schedule(1003, 1000L)
                    }
                }
            }

            // Dialog button clicks and dismissal
            else -> {
                // -3, -2 and -1 are DialogInterface's BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                // BUTTON_POSITIVE. The click goes to the listener in obj along with the dialog
                // from the weak payload, which is null once the dialog has been collected; what 1
                // instead dismisses the dialog carried in obj.
                if (msg.what == -3 || msg.what == -2 || msg.what == -1) {
                    (msg.obj as DialogInterface.OnClickListener).onClick(
                        (payload as WeakReference<*>).get() as DialogInterface?,
                        msg.what
                    )
                } else if (msg.what == 1) {
                    (msg.obj as DialogInterface).dismiss()
                }
            }
        }
    }

}
