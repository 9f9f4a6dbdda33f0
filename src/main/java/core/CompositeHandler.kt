/*
 * Acts as a multi-role object. The constructor fixes `kind`, stores the state for that role in the
 * untyped `delegate`, and each method casts `delegate` to the type it needs, so a method only
 * works on an instance built for its role. The largest role is a SQLite event store over the
 * se_track_event and se_record_log tables: rows are inserted, their `state` is updated, and they
 * are queried in batches and trimmed. Inserting a track event can start a batch report through
 * `checkReport`. The other roles are smaller: an HTTP request executor with gzip decoding, a
 * crash-settings cache reader, an uncaught-exception handler, listener registration, future and
 * callback adapters, an OAID content-provider lookup, a migration map, a fragment result
 * dispatcher and a flow wrapper. Every database method begins a transaction on the helper's
 * database, and `endTransactionSafely` ends it in a finally block, so work that never reached
 * `setTransactionSuccessful` is rolled back.
 */
package core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.HandlerThread
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.activity.result.liyuu_2
import androidx.activity.result.tamako_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.a_2
import androidx.fragment.app.annzuno_2
import binding.RootViewProvider
import call.CallResponse
import call.RemoteCall
import call.ResultCallback
import call.ValueConverter
import collect.CollectorWrapper
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.z0_2
import common.Checks
import common.RequestSpec
import crash.CrashCore
import crash.CrashIo
import crash.TaskAwaiter
import crash.UncaughtExceptionTask
import db.EventDbHelper
import deferred.ResultHolder
import engine.Attribution
import engine.EngineHolder
import engine.ReportScheduler
import engine.ReportTimerTask
import event.EventRecord
import filtering.CandidateFilter
import flow.DataCollector
import flow.DataFlow
import futures.PendingFuture
import gate.ReportGate
import guards.Guard
import handler.LooperHandler
import headers.HeaderMap
import identity.Candidate
import identity.ContextCache
import identity.CursorUtils
import identity.FilterConfig
import identity.IdProvider
import identity.IdResult
import identity.Lazies
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Optional
import java.util.Timer
import java.util.TreeMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import lambdas.ComposeLambda
import listener.MeasurementEventListener
import logging.LoggerImpl
import measurement.ErrorEventListener
import measurement.EventLogger
import measurement.ServiceHost
import measurement.UploadCallback
import measurement.Uploader
import migration.SchemaMigration
import model.PurchaseResult
import model.ResultWithDetail
import model.TextBody
import monitor.ErrorMonitor
import org.json.JSONObject
import payload.ResponsePayload
import platform.DialogAction
import platform.TrackHandler
import platform.UriBuilder
import prefs.SdkPrefs
import queue.QueueHolder
import report.ConnectionHostnameVerifier
import report.HttpStatusException
import report.ReportCallback
import resolvable.Failure
import resolvable.ResolvableFuture
import response.HttpResult
import runnables.DispatchRunnable
import sdkconfig.SdkSettings
import settings.CrashSettingsSource
import sql.SqlText
import storage.FileStore
import tracking.TrackEventInfo
import tracking.TrackEventType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CompositeHandler : RootViewProvider, UploadCallback, ErrorEventListener, IdProvider, CandidateFilter,
    tamako_2, DataFlow, ReportCallback, ResultCallback,
    ValueConverter {

    /** Selects which of the roles below this instance plays. */
    @JvmField
    val kind: Int

    /**
     * Holds the role's state, set by the constructors or assigned directly through this public
     * field. Each method casts it to one fixed type, so calling a method on an instance of another
     * role throws at the cast.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Builds a default delegate for a few kinds: 7 a concurrent map, 15 an insertion-ordered set,
     * 18 and 27 a handler on a new thread, 19 a context cache, and 23 an insertion-ordered map.
     * Any other kind, for example 3, gets a `HeaderMap(0, 0)`, which `toString` prints for kind 3.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> delegate = ConcurrentHashMap<Any, Any>()
            15 -> delegate = LinkedHashSet<Any>()
            18 -> {
                // Each kind-18 instance starts its own thread. The thread must be started before
                // its looper is read, because `HandlerThread.getLooper` returns null for a thread
                // that is not alive.
                val thread = HandlerThread("director_thread_track")
                thread.start()
                delegate = TrackHandler(thread.looper)
            }

            19 -> delegate = ContextCache(3)
            23 -> delegate = LinkedHashMap<Any, Any>()
            27 -> {
                // As with kind 18, each kind-27 instance owns a separate started thread, and the
                // handler's work runs on that thread's looper.
                val thread = HandlerThread("reporter_handler_thread")
                thread.start()
                delegate = LooperHandler(thread.looper, 6, false)
            }

            else -> delegate = HeaderMap(0, 0)
        }
    }

    /**
     * Stores the caller's object as the delegate unchanged. Roles such as the event store, future
     * completion and upload forwarding rely on this form.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Leaves `delegate` null, so any method that casts it fails until the field is assigned.
     */
    constructor(
        kind: Int,
        marker: Boolean,
    ) {
        this.kind = kind
    }

    /**
     * Rejects a null host through `Guard.requireNonNull` before storing it as the delegate.
     */
    constructor(host: ServiceHost) {
        kind = 12
        Guard.requireNonNull(host)
        delegate = host
    }

    /**
     * Only builds the settings cache file path inside the store's files directory; the file is not
     * created here. `readCachedSettings` later reads it and treats a missing file as no cache.
     */
    constructor(store: FileStore) {
        kind = 16
        delegate = File(store.filesDir as File, "com.crashlytics.settings.json")
    }

    /**
     * The preferences wrapper is initialized and refreshed before the constructor returns, so
     * `clear` can use it at once. `getInstance` builds its singleton through this form.
     */
    constructor(context: Context) {
        kind = 0
        val preferences = LockedPreferences.obtain(context)
        delegate = preferences
        preferences.initialize()
        preferences.refresh()
    }

    /**
     * A null bundle is replaced by an empty one. An action matching the `opName` of any
     * `DialogAction` value gets the fixed authority and the path "/dialog/<action>". Any other
     * action gets the default authority, with the SDK version path placed before
     * "/dialog/<action>".
     */
    constructor(bundle: Bundle?, action: String) {
        kind = 6
        val parameters = bundle ?: Bundle()
        val actions = DialogAction.values()
        val names = ArrayList<Any?>(actions.size)
        for (dialogAction in actions) {
            names.add(dialogAction.opName)
        }
        val uri: Uri
        if (names.contains(action)) {
            uri = UriBuilder.build(String.format("%s", "fb.gg"), "/dialog/" + action, parameters)
        } else {
            uri = UriBuilder.build(UriBuilder.defaultAuthority(), SdkSettings.versionPath() + "/dialog/" + action, parameters)
        }
        delegate = uri
    }

    constructor(view: AndroidComposeView) {
        kind = 10
        delegate = view
        Lazies.lazyOf(ComposeLambda(5, this))
    }

    /**
     * Only `root` is kept; `getRootView` returns it.
     */
    constructor(root: ConstraintLayout, layout: ConstraintLayout, image: ImageView) {
        kind = 2
        delegate = root
    }

    /**
     * Sends the request described by the `RequestSpec` delegate and returns the decoded body text
     * together with the status code and message. Any status of 300 or above, redirects included,
     * throws `HttpStatusException` instead of returning. I/O errors from connecting or writing
     * propagate as `IOException`.
     */
    @Throws(IOException::class)
    fun execute(): HttpResult {
        val spec = delegate as RequestSpec
        val url = spec.url as String
        val timeout = spec.timeout
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection is HttpsURLConnection) {
            EngineHolder.state.logger()
                .logDebug("TorleLiaSDK.UrlConnectionLoader", "openConnnection -------- httpUrl = $url")
            try {
                // A failure to install the custom hostname verifier is only logged, and the
                // request continues with the connection's default verifier.
                connection.hostnameVerifier = ConnectionHostnameVerifier(connection)
            } catch (e: Throwable) {
                EngineHolder.state.logger().logStackTrace(e)
            }
        }
        // The one timeout value bounds both connecting and each read.
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        connection.requestMethod = spec.method as String
        connection.setRequestProperty("Connection", "close")
        EngineHolder.state.logger()
            .logInfo("TorleLiaSDK.UrlConnectionLoader", "set time out $timeout " + (spec.url as String))
        // A body is written only for POST with a non-empty body, as UTF-8 JSON. The "Sig" header
        // is added only when the spec carries a non-empty signature. Any other method, or an empty
        // body, sends no payload.
        if ((spec.method as String) == "POST") {
            val body = spec.body as String?
            if (!TextUtils.isEmpty(body)) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                if (Checks.isNotEmpty(null)) {
                    connection.setRequestProperty("Accept-Encoding", null)
                }
                val signature = spec.signature as String?
                if (Checks.isNotEmpty(signature)) {
                    connection.setRequestProperty("Sig", signature)
                }
                val os = connection.outputStream
                os.write(body!!.toByteArray(Charsets.UTF_8))
                os.flush()
                os.close()
            }
        }
        val responseCode = connection.responseCode
        val responseMessage = connection.responseMessage
        // For example, a 404 disconnects and throws with the server's message, so callers never
        // see an `HttpResult` for failed statuses.
        if (responseCode >= 300) {
            connection.disconnect()
            throw HttpStatusException(connection.responseMessage)
        }
        val inputStream = connection.inputStream
        val contentEncoding = connection.contentEncoding
        // The stream is gunzipped only when the Content-Encoding header contains "gzip".
        // `readStream` returns null on a read failure, so such a failure gives an empty text
        // rather than an exception.
        val data = readStream(inputStream, contentEncoding != null && contentEncoding.contains("gzip"))
        val json = if (data != null && data.isNotEmpty()) String(data) else ""
        connection.disconnect()
        val body = TextBody()
        body.text = json
        return HttpResult(body, responseCode, responseMessage)
    }

    @Synchronized
    fun insertRecordLog(data: EventRecord) {
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                db.execSQL(
                    "insert into se_record_log(eventData,eventId,ts,state,tms,trackEventName,importanceLevel) values (?,?,?,?,?,?,?)",
                    arrayOf<Any?>(
                        data.eventData,
                        data.eventId,
                        data.ts,
                        data.state,
                        data.tms,
                        data.trackEventName,
                        data.importanceLevel
                    )
                )
                db.setTransactionSuccessful()
                return
            }
        } catch (e: Exception) {
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "insert recordlog to db failed", e)
            return
        } finally {
            endTransactionSafely(db)
        }
    }

    /**
     * Registers the listener at most once. The listener is paired with a new wrapper in
     * `service.tanaka`, then registered directly through `service.weldenor` when that is set, or
     * else queued through `service.tamako`.
     */
    fun registerEventListener(listener: MeasurementEventListener) {
        val service = delegate as x_2
        // The duplicate scan and the add run under one lock on `service.tanaka`, so two threads
        // registering the same listener cannot both add it. A duplicate found by `==` only logs a
        // warning and returns; the block's value is the new wrapper.
        val wrapper = synchronized(service.tanaka) {
            for (i in 0 until service.tanaka.size) {
                if (listener == (service.tanaka[i] as Pair<*, *>).first) {
                    Log.w(service.liyuu, "OnEventListener already registered.")
                    return
                }
            }
            val created = t_2(listener)
            service.tanaka.add(Pair(listener, created))
            created
        }
        if (service.weldenor != null) {
            try {
                service.weldenor.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only these exception types fall through to the queued retry. Any other type is
                // rethrown to the caller, and the wrapper stays in the list because it was added
                // before the direct call.
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException &&
                    e !is IllegalStateException && e !is NetworkOnMainThreadException &&
                    e !is NullPointerException && e !is SecurityException && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w(
                    service.liyuu,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            }
        }
        // Reached after a recoverable failure or when service.weldenor is null. The same wrapper that
        // was stored in the list is queued, so a later lookup by listener finds it.
        service.tamako(i_2(service, wrapper, 1))
    }

    @Synchronized
    fun updateTrackEventState(state: Int, list: List<EventRecord>) {
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                for (record in list) {
                    val values = ContentValues()
                    values.put("state", state)
                    db.update("se_track_event", values, "eventId = ?", arrayOf(record.eventId))
                }
                db.setTransactionSuccessful()
                list.forEach {
                    it.state = state
                }
                return
            }
        } catch (e: Exception) {
            ErrorMonitor.reportError(
                20002,
                e.toString(),
                null,
                "TorleLiaSDK.SeDbManager",
                "updateAll(List<EventInfo> needReportEvents, int state)",
                0
            )
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "update event db failed", e)
            return
        } finally {
            endTransactionSafely(db)
        }
    }

    /**
     * Together with `onResponse`, this completes the delegate future exactly as the remote call
     * ended: exceptionally here, normally there.
     */
    override fun onFailure(call: RemoteCall, throwable: Throwable) {
        (delegate as CompletableFuture<Any?>).completeExceptionally(throwable)
    }

    /**
     * Runs crash handling for an uncaught exception and blocks the crashing thread until the
     * worker task finishes. Holding the core's monitor makes concurrent crashes wait their turn. A
     * timeout or any other failure while waiting is logged and not rethrown, so the method always
     * returns normally after the wait.
     */
    fun handleUncaughtException(settings: CrashSettingsSource, thread: Thread, throwable: Throwable) {
        val core = delegate as CrashCore
        synchronized(core) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            // Levels 3 and 2 are the platform's DEBUG and VERBOSE constants; the messages are
            // printed only when the tag is loggable at that level.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestamp = System.currentTimeMillis()
            val task = core.worker.submitTask(UncaughtExceptionTask(core, timestamp, throwable, thread, settings))
            try {
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    @Synchronized
    fun updateRecordLogState(state: Int, datas: List<EventRecord>) {
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                // The joined id list is placed into the SQL text, not bound as arguments. When it
                // is empty the UPDATE is skipped, but the in-memory states are still changed.
                val ids = SqlText.joinEventIds(datas)
                if (Checks.isNotEmpty(ids)) {
                    db.execSQL(
                        "update se_record_log set state = ? where eventId in (" + ids + ")",
                        arrayOf<Any>(state)
                    )
                }
                datas.forEach {
                    it.state = state
                }
                db.setTransactionSuccessful()
                return
            }
        } catch (e: Exception) {
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "update  record log db failed", e)
            return
        } finally {
            endTransactionSafely(db)
        }
    }

    @Synchronized
    fun clear() {
        val preferences = delegate as LockedPreferences
        val lock = preferences.lock
        lock.lock()
        try {
            preferences.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    @Synchronized
    fun insertTrackEvent(data: EventRecord) {
        val state = EngineHolder.state
        if (!state.dbInitialized) {
            QueueHolder.dispatcher.enqueue(data)
            // `trimTrackEvents` and the later `countTrackEvents` are also synchronized on this
            // instance; the thread already holds that monitor, so these nested calls proceed
            // without blocking.
            trimTrackEvents()
            state.dbInitialized = true
            // The first insert after start-up does not write to the table. It hands the record to
            // the dispatcher queue, trims the table if it is over its cap, and marks the database
            // initialized.
            // This early return sits outside the try, so the report check in the finally below
            // does not run for it.
            return
        }
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                val values = ContentValues()
                values.put("eventData", data.eventData)
                values.put("eventId", data.eventId)
                values.put("ts", data.ts)
                values.put("state", data.state)
                values.put("tms", data.tms)
                values.put("trackEventName", data.trackEventName)
                values.put("importanceLevel", data.importanceLevel)
                db.insert("se_track_event", null, values)
                db.setTransactionSuccessful()
                // A successful install insert records install_insert = true and install_state 201,
                // which `onReportSuccess` later advances to 202 after the install event is sent.
                if (data.trackEventName == "_appInstall") {
                    SdkPrefs.putBoolean("install_insert", true)
                    SdkPrefs.putInt(201, "install_state")
                    ErrorMonitor.reportEvent(
                        20004,
                        "_appInstall event insert success",
                        data,
                        "TorleLiaSDK.SeDbManager",
                        "insert()"
                    )
                }
            }
        } catch (e: Exception) {
            // A failed install insert records install_state 101. The finally block still runs
            // `checkReport` or the scheduler, even though nothing was written.
            if (data.trackEventName == "_appInstall") {
                SdkPrefs.putBoolean("install_insert", false)
                SdkPrefs.putInt(101, "install_state")
            }
            ErrorMonitor.reportEvent(20004, e.toString(), data, "TorleLiaSDK.SeDbManager", "insert()")
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "insert event to db failed", e)
        } finally {
            endTransactionSafely(db)
            // lifecycle events go to the scheduler, all others may trigger a batch report
            if (data.trackEventName != "_appEnd" && data.trackEventName != "_appStart" &&
                data.trackEventName != "_appInstall"
            ) {
                checkReport()
            } else {
                ReportScheduler.instance.onLifecycleEvent()
            }
        }
    }

    @Synchronized
    fun deleteOldestTrackEvents() {
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                db.execSQL(
                    "delete from se_track_event where eventId in (select eventId from se_track_event order by ts asc limit ?)",
                    arrayOf<Any>(100)
                )
                val trackEventInfo = TrackEventInfo(TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null)
                ReportScheduler.instance.onTrackEvent(trackEventInfo)
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ErrorMonitor.reportError(
                20002,
                e.toString(),
                null,
                "TorleLiaSDK.SeDbManager",
                "findAllAndDelete(int limitNum)",
                0
            )
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "find event nums and delete failed", e)
        } finally {
            endTransactionSafely(db)
        }
    }

    /**
     * Completes the pending future with a `Failure`, but only if its value is still null. The
     * compare-and-set makes the first completion win, so a future that already has a result or
     * failure is left untouched, and listeners are notified only on success.
     */
    fun setException(e: Exception) {
        val future = delegate as PendingFuture
        val failure = Failure(e)
        if (ResolvableFuture.atomicHelper.casValue(future, null, failure)) {
            ResolvableFuture.complete(future)
        }
    }

    override fun getRootView(): View = delegate as ConstraintLayout

    @Synchronized
    fun countTrackEvents(): Int {
        var c: Cursor? = null
        var count = 0
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db == null || !db.isOpen) {
                // The transaction was never begun on this path, so the call can only end whatever
                // transaction is already open or have its exception logged.
                endTransactionSafely(db)
                return 0
            }
            db.beginTransaction()
            c = db.rawQuery("select count(*) from se_track_event", null)
            if (Checks.isNotNull(c)) {
                c!!.moveToFirst()
                count = c.getInt(0)
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            try {
                EngineHolder.state.logger()
                    .logError("TorleLiaSDK.SeDbManager", "find event nums and delete failed", e)
            } catch (t: Throwable) {
                if (Checks.isNotNull(c)) {
                    c!!.close()
                }
                endTransactionSafely(db)
                return count
            }
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
            return -1
        } catch (t: Throwable) {
            // any other failure still yields the count read so far
        }
        if (Checks.isNotNull(c)) {
            c!!.close()
        }
        endTransactionSafely(db)
        return count
    }

    /**
     * Rejects a candidate whose `source()` is null. It also rejects one whose `excludedHashes`
     * contain the hash code of the configured target class's canonical name; for example, a target
     * "a.B" is rejected when "a.B".hashCode() is listed. An empty canonical name skips the hash
     * check.
     */
    override fun accepts(candidate: Candidate): Boolean {
        val source = candidate.source()
        if (source != null) {
            val config = delegate as FilterConfig
            val targetClass = config.targetClass
            if (targetClass != null) {
                val canonicalName = targetClass.canonicalName
                if (!TextUtils.isEmpty(canonicalName) && candidate.excludedHashes.contains(canonicalName.hashCode())) {
                    return false
                }
            }
            // In strict mode the result is whether a second call to `source()` returns null, after
            // the first call returned non-null.
            if (config.strict) {
                return candidate.source() == null
            }
            return true
        }
        return false
    }

    /**
     * Wraps the inner converter's result in an `Optional`, so a null conversion becomes
     * `Optional.empty()` rather than null.
     */
    override fun convert(value: Any?): Any? {
        val payload = value as ResponsePayload
        return Optional.ofNullable((delegate as ValueConverter).convert(payload))
    }

    /**
     * Handles a successful upload of the `EventRecord` held as the delegate. Any early return in
     * the first block, such as a null body, empty text or a JSON without "status", skips the
     * install bookkeeping entirely. An exception there, such as text that is not JSON, is only
     * logged, and the method continues to the second block.
     */
    override fun onReportSuccess(result: HttpResult) {
        val data = delegate as EventRecord
        try {
            val body = result.body as TextBody?
            if (body == null) {
                EngineHolder.state.logger().logDebug("TorleLiaSDK.Api", "response body is null")
                return
            }
            val text = body.string()
            val state = EngineHolder.state
            state.logger().logInfo("TorleLiaSDK.Api", "event report response : " + text)
            if (TextUtils.isEmpty(text)) {
                state.logger().logDebug("TorleLiaSDK.Api", "body result is empty")
                return
            }
            if (!JSONObject(text).has("status")) {
                state.logger().logDebug("TorleLiaSDK.Api", "data object no status")
                return
            }
        } catch (e: Exception) {
            EngineHolder.state.logger().logException(e)
        }
        try {
            val installSent = SdkPrefs.preferences.getBoolean("install_send", false)
            // Runs only the first time an install event is reported, guarded by the install_send
            // flag. It moves install_state to 202 and requests attribution only when no cached
            // attribution exists, stamping the time of that first request.
            if (data.trackEventName == "_appInstall" && !installSent) {
                SdkPrefs.putBoolean("install_send", true)
                SdkPrefs.putInt(202, "install_state")
                if (TextUtils.isEmpty(SdkPrefs.getString("attribution_cache"))) {
                    SdkPrefs.putLong("first_request_attr_time", System.currentTimeMillis())
                    Attribution.request()
                }
                ErrorMonitor.reportEvent(20006, "appinstall_send_success", data, "TorleLiaSDK.Api", "sendReport()")
            }
            EngineHolder.state.logger().logInfo("TorleLiaSDK.Api", "event report success!")
        } catch (e: Exception) {
            EngineHolder.state.logger().logException(e)
        }
    }

    /**
     * Indexes migrations as startVersion, then a map from endVersion to migration. For example,
     * 1→2 and 1→3 give {1: {2: m12, 3: m13}}. The inner `TreeMap` keeps end versions ascending. A
     * second migration with the same pair replaces the first after a warning.
     */
    fun addMigrations(vararg migrations: SchemaMigration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            val endVersion = migration.endVersion
            val migrationsByStart = delegate as LinkedHashMap<Any?, Any?>
            var found = migrationsByStart[startVersion]
            if (found == null) {
                found = TreeMap<Any?, Any?>()
                migrationsByStart[startVersion] = found
            }
            val targets = found as TreeMap<Any?, Any?>
            if (targets.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + targets[endVersion] + " with " + migration)
            }
            targets[endVersion] = migration
        }
    }

    /**
     * Reads an OAID from a content provider by passing "oaid" as a selection argument and reading
     * the "value" column of the first row. A returned cursor gives `IdResult(1)`, whose id is null
     * when the cursor is closed or the column is absent. A null cursor gives null, and so does any
     * throwable, such as reading an empty cursor. The cursor is closed on both paths.
     */
    override fun getOaid(context: Context): IdResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        var result: IdResult? = null
        try {
            cursor = contentResolver.query(uri, null, null, arrayOf("oaid"), null)
            if (cursor != null) {
                result = IdResult(1)
                val value: String?
                if (!cursor.isClosed) {
                    cursor.moveToFirst()
                    val idx = cursor.getColumnIndex("value")
                    value = if (idx >= 0) cursor.getString(idx) else null
                } else {
                    value = null
                }
                result.id = value
            }
        } catch (e: Throwable) {
            try {
                val logger = LoggerImpl.get()
                (logger as LoggerImpl).log(1, "getOaid failed", e, arrayOf<Any>())
            } finally {
                CursorUtils.closeQuietly(cursor)
            }
            return null
        }
        CursorUtils.closeQuietly(cursor)
        return result
    }

    @Synchronized
    fun findPendingRecordLogs(limitEventID: String?): ArrayList<EventRecord> {
        val datas = ArrayList<EventRecord>()
        var c: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                c = db.rawQuery(
                    "select * from se_record_log where state in (?,?) and eventId != ? order by importanceLevel asc, ts asc limit ?",
                    arrayOf(0.toString(), 3.toString(), limitEventID, 99.toString())
                )
                while (c.moveToNext()) {
                    val data = EventRecord()
                    data.eventData = c.getString(c.getColumnIndexOrThrow("eventData"))
                    data.eventId = c.getString(c.getColumnIndexOrThrow("eventId"))
                    z0_2.shiori(data)
                    data.state = c.getInt(c.getColumnIndexOrThrow("state"))
                    data.tms = c.getLong(c.getColumnIndexOrThrow("tms"))
                    data.ts = c.getLong(c.getColumnIndexOrThrow("ts"))
                    data.trackEventName = c.getString(c.getColumnIndexOrThrow("trackEventName"))
                    data.importanceLevel = c.getInt(c.getColumnIndexOrThrow("importanceLevel"))
                    datas.add(data)
                }
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            EngineHolder.state.logger()
                .logError("TorleLiaSDK.SeDbManager", "find record log data by state failed", e)
        } finally {
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
        }
        return datas
    }

    @Synchronized
    fun hasInstallEvent(): Boolean {
        var db: SQLiteDatabase? = null
        var data: EventRecord? = null
        var c: Cursor? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db == null || !db.isOpen) {
                return false
            }
            db.beginTransaction()
            c = db.rawQuery("select * from se_track_event where trackEventName = ?", arrayOf("_appInstall"))
            if (!Checks.isNotNull(c)) {
                return false
            }
            while (c!!.moveToNext()) {
                val current = EventRecord()
                data = current
                current.eventData = c.getString(c.getColumnIndexOrThrow("eventData"))
                current.eventId = c.getString(c.getColumnIndexOrThrow("eventId"))
                current.state = c.getInt(c.getColumnIndexOrThrow("state"))
                current.tms = c.getLong(c.getColumnIndexOrThrow("tms"))
                current.ts = c.getLong(c.getColumnIndexOrThrow("ts"))
                current.trackEventName = c.getString(c.getColumnIndexOrThrow("trackEventName"))
                current.importanceLevel = c.getInt(c.getColumnIndexOrThrow("importanceLevel"))
                z0_2.shiori(current)
            }
            db.setTransactionSuccessful()
            return Checks.isNotNull(data)
        } catch (e: Exception) {
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "update  record log db failed", e)
        } finally {
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
        }
        return false
    }

    @Synchronized
    fun trimRecordLogs() {
        var c: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                db.execSQL("delete from se_record_log where state = ?", arrayOf<Any>(2))
                c = db.rawQuery("select count(*) from se_record_log", null)
                if (Checks.isNotNull(c)) {
                    c!!.moveToFirst()
                    if (c.getInt(0) > 1000) {
                        // Rows are matched by `ts`, not `eventId`, so rows that share a timestamp
                        // with one of the 100 oldest are all removed. With distinct timestamps,
                        // 1050 rows leave 950; exactly 1000 rows trigger nothing.
                        db.execSQL(
                            "delete from se_record_log where ts in (select ts from se_record_log order by ts asc limit ?)",
                            arrayOf<Any>(100)
                        )
                    }
                }
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            EngineHolder.state.logger()
                .logError("TorleLiaSDK.SeDbManager", "find record log nums and delete failed", e)
        } finally {
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
        }
    }

    /**
     * Starts a batch dispatch when the report gate is open and the stored track-event count
     * reaches the threshold, then restarts the periodic report timer.
     */
    fun checkReport() {
        val state = EngineHolder.state
        val config = state.remoteConfig()
        // The threshold is the remote batch size when positive, else 30. For example, a batch size
        // of 0 with 30 rows dispatches, while 29 rows do not. A count of -1 from a failed query
        // never dispatches.
        var threshold = 30
        if (Checks.isNotNull(config)) {
            val batchSize = config.batchSize
            if (batchSize > 0) {
                threshold = batchSize
            }
        }
        val count = countTrackEvents()
        if (ReportGate.isOpen() && count >= threshold) {
            val dispatcher = QueueHolder.dispatcher
            val runnable = DispatchRunnable(3, dispatcher, false)
            dispatcher.executor.submit(runnable)
            val task = state.reportTask
            // The timer is replaced only when a report task already exists. The old task and timer
            // are cancelled, and a fresh `Timer` and `ReportTimerTask` are stored in the shared
            // state.
            if (Checks.isNotNull(task)) {
                task.cancel()
                val timer = state.reportTimer
                if (Checks.isNotNull(timer)) {
                    timer.cancel()
                    timer.purge()
                }
                val newTimer = Timer()
                state.reportTask = ReportTimerTask(newTimer)
                state.reportTimer = newTimer
            }
        }
    }

    @Synchronized
    fun findFailedRecordLogs(): ArrayList<EventRecord> {
        val datas = ArrayList<EventRecord>()
        var c: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                val args = arrayOf(3.toString(), 100.toString())
                c = db.rawQuery(
                    "select * from se_record_log where state = ? order by importanceLevel asc, ts asc limit ?",
                    args
                )
                while (c.moveToNext()) {
                    val data = EventRecord()
                    data.eventData = c.getString(c.getColumnIndexOrThrow("eventData"))
                    data.eventId = c.getString(c.getColumnIndexOrThrow("eventId"))
                    data.state = c.getInt(c.getColumnIndexOrThrow("state"))
                    data.tms = c.getLong(c.getColumnIndexOrThrow("tms"))
                    data.ts = c.getLong(c.getColumnIndexOrThrow("ts"))
                    data.trackEventName = c.getString(c.getColumnIndexOrThrow("trackEventName"))
                    data.importanceLevel = c.getInt(c.getColumnIndexOrThrow("importanceLevel"))
                    datas.add(data)
                }
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            EngineHolder.state.logger()
                .logError("TorleLiaSDK.SeDbManager", "find record log data by state failed", e)
        } finally {
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
        }
        return datas
    }

    /**
     * Pairs the purchase result with its detail text and completes the `ResultHolder` delegate
     * with that pair.
     */
    fun deliverBillingResult(result: PurchaseResult, detail: String?) {
        val outcome = ResultWithDetail(result, detail)
        (delegate as ResultHolder).complete(outcome)
    }

    override fun onResponse(call: RemoteCall, response: CallResponse) {
        (delegate as CompletableFuture<Any?>).complete(response)
    }

    /**
     * Loads the cached crash settings JSON, or returns null when the file is missing or cannot be
     * read or parsed. The finally block closes the stream, even on the missing-file return, where
     * `fis` is still null.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var fis: FileInputStream? = null
        try {
            val settingsCacheFile = delegate as File
            if (!settingsCacheFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fis = FileInputStream(settingsCacheFile)
            val settingsJson = CrashIo.streamToString(fis)
            settings = JSONObject(settingsJson)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            CrashIo.closeOrLog(fis, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Delivers an intent-sender result to the oldest entry in `manager.nihonn`, taken from its
     * front. The entry is removed even when its fragment, looked up by `kaori`, is not found. An
     * empty queue or an unknown fragment drops the result with only a warning.
     */
    override fun sakura(popResult: Any?) {
        val result = popResult as liyuu_2
        val manager = delegate as a_2
        val launchedInfo = manager.nihonn.pollFirst() as annzuno_2?
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
        } else {
            val store = manager.kazuya
            val who = launchedInfo.kaori
            val fragment = store.findByWho(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who)
            } else {
                fragment.miwatasu(launchedInfo.misuzu, result.kaori, result.misuzu)
            }
        }
    }

    /**
     * Passes a wrapped collector to the delegate flow. It returns `COROUTINE_SUSPENDED` when the
     * delegate suspends, so the caller resumes later through the continuation; otherwise it
     * returns `Unit`, discarding the delegate's return value.
     */
    override fun collect(collector: DataCollector, continuation: Continuation<Any?>): Any? {
        val wrapper = CollectorWrapper(collector, 0)
        val result = (delegate as DataFlow).collect(wrapper, continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Logs an "_err" event with origin "auto" and the current time. A non-empty origin throws
     * instead. The delegate cast runs before the origin check, so an instance without an
     * `EventLogger` fails at the cast first.
     */
    override fun onErrorEvent(bundle: Bundle?, origin: String?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = delegate as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * A null context is unsupported. Any other context is answered by the cached lookup in the
     * `ContextCache` delegate.
     */
    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return (delegate as ContextCache).get(context) as Boolean
    }

    /**
     * Returns every _appInstall row in state 3 or 0, with no limit and no ordering. A failure is
     * reported under error code 20002 and yields the rows read so far.
     */
    fun findPendingInstallEvents(): ArrayList<EventRecord> {
        val datas = ArrayList<EventRecord>()
        var c: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                val args = arrayOf("_appInstall", 3.toString(), 0.toString())
                c = db.rawQuery(
                    "select * from se_track_event where trackEventName = ? and state in (?,?) ",
                    args
                )
                while (c.moveToNext()) {
                    val data = EventRecord()
                    data.eventData = c.getString(c.getColumnIndexOrThrow("eventData"))
                    data.eventId = c.getString(c.getColumnIndexOrThrow("eventId"))
                    data.state = c.getInt(c.getColumnIndexOrThrow("state"))
                    data.tms = c.getLong(c.getColumnIndexOrThrow("tms"))
                    data.ts = c.getLong(c.getColumnIndexOrThrow("ts"))
                    data.trackEventName = c.getString(c.getColumnIndexOrThrow("trackEventName"))
                    data.importanceLevel = c.getInt(c.getColumnIndexOrThrow("importanceLevel"))
                    z0_2.shiori(data)
                    datas.add(data)
                }
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ErrorMonitor.reportError(20002, e.toString(), null, "TorleLiaSDK.SeDbManager", "findAppInstallOnly()", 0)
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "find event data by state failed", e)
        } finally {
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
        }
        return datas
    }

    /**
     * Only kind 3, whose default delegate is a `HeaderMap`, prints the headers; every other kind
     * uses `Object.toString`.
     */
    override fun toString(): String {
        return when (kind) {
            3 -> "HttpHeaders{mHeaders=" + (delegate as HeaderMap) + "}"
            else -> super.toString()
        }
    }

    @Synchronized
    fun findPendingTrackEvents(): ArrayList<EventRecord> {
        val datas = ArrayList<EventRecord>()
        var c: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                val args = arrayOf(3.toString(), 0.toString(), 100.toString())
                c = db.rawQuery(
                    "select * from se_track_event where state in (?,?) order by importanceLevel asc, ts desc limit ?",
                    args
                )
                while (c.moveToNext()) {
                    val data = EventRecord()
                    data.eventData = c.getString(c.getColumnIndexOrThrow("eventData"))
                    data.eventId = c.getString(c.getColumnIndexOrThrow("eventId"))
                    data.state = c.getInt(c.getColumnIndexOrThrow("state"))
                    data.tms = c.getLong(c.getColumnIndexOrThrow("tms"))
                    data.ts = c.getLong(c.getColumnIndexOrThrow("ts"))
                    data.trackEventName = c.getString(c.getColumnIndexOrThrow("trackEventName"))
                    data.importanceLevel = c.getInt(c.getColumnIndexOrThrow("importanceLevel"))
                    z0_2.shiori(data)
                    datas.add(data)
                }
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ErrorMonitor.reportError(
                20002,
                e.toString(),
                null,
                "TorleLiaSDK.SeDbManager",
                "findAllOrderByTms(int limitNum)",
                0
            )
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "find event data by state failed", e)
        } finally {
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
        }
        return datas
    }

    /**
     * Forwards every upload result argument unchanged to the `Uploader` delegate.
     */
    override fun onUploadResult(
        name: String?,
        status: Int,
        error: Throwable?,
        response: ByteArray?,
        headers: Map<String, List<String>>?
    ) =
        (delegate as Uploader).handleUploadResult(name, status, error, response, headers)

    /**
     * A failed report is only logged at debug level; the record's state is not changed here.
     */
    override fun onReportFailure(result: HttpResult) {
        EngineHolder.state.logger().logDebug("TorleLiaSDK.Api", result.message as String?)
    }

    @Synchronized
    fun trimTrackEvents() {
        var db: SQLiteDatabase? = null
        var c: Cursor? = null
        try {
            db = (delegate as EventDbHelper).readableDatabase
            if (db != null && db.isOpen) {
                db.beginTransaction()
                db.execSQL("delete from se_track_event where state = ?", arrayOf<Any>(2))
                c = db.rawQuery("select count(*) from se_track_event", null)
                if (Checks.isNotNull(c) && c.moveToFirst()) {
                    if (c.getInt(0) > 10000) {
                        db.execSQL(
                            "delete from se_track_event where eventId in (select eventId from se_track_event order by ts asc limit ?)",
                            arrayOf<Any>(100)
                        )
                        val trackEventInfo = TrackEventInfo(TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null)
                        ReportScheduler.instance.onTrackEvent(trackEventInfo)
                    }
                }
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ErrorMonitor.reportError(
                20002,
                e.toString(),
                null,
                "TorleLiaSDK.SeDbManager",
                "findAllAndDelete(int limitNum)",
                0
            )
            EngineHolder.state.logger().logError("TorleLiaSDK.SeDbManager", "find event nums and delete failed", e)
        } finally {
            if (Checks.isNotNull(c)) {
                c!!.close()
            }
            endTransactionSafely(db)
        }
    }

    companion object {

        /**
         * Holds the kind-0 preferences instance shared by all callers of `getInstance`.
         */
        @JvmField
        var instance: CompositeHandler? = null

        /**
         * Lazily builds the singleton from the application context, so the instance never holds an
         * Activity. Only the first caller's context is used; later calls return the same object
         * whatever context they pass.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CompositeHandler {
            val applicationContext = context.applicationContext
            synchronized(CompositeHandler::class.java) {
                var current = instance
                if (current == null) {
                    current = CompositeHandler(applicationContext)
                    instance = current
                }
                return current
            }
        }

        @JvmStatic
        fun endTransactionSafely(db: SQLiteDatabase?) {
            if (db == null) {
                return
            }
            try {
                db.endTransaction()
            } catch (e: Exception) {
                EngineHolder.state.logger().logException(e)
            }
        }

        @JvmStatic
        fun readStream(stream: InputStream?, isGzip: Boolean): ByteArray? {
            var bytes: ByteArray? = null
            if (stream == null) {
                return null
            }
            val byteStream = ByteArrayOutputStream()
            val output = BufferedOutputStream(byteStream)
            val buffer = ByteArray(8192)
            var input: BufferedInputStream? = null
            try {
                input = if (isGzip) {
                    BufferedInputStream(GZIPInputStream(stream))
                } else {
                    BufferedInputStream(stream)
                }
                // Copies in 8192-byte chunks until `read` returns -1 at end of stream. For
                // example, a 20000-byte body is read as 8192, 8192 and 3616 bytes.
                while (true) {
                    val length = input.read(buffer)
                    if (length <= 0) {
                        break
                    }
                    output.write(buffer, 0, length)
                }
                output.flush()
                bytes = byteStream.toByteArray()
            } catch (e: Throwable) {
                EngineHolder.state.logger().logStackTrace(e)
            } finally {
                try {
                    output.close()
                } catch (e: IOException) {
                    EngineHolder.state.logger().logException(e)
                }
                // Closing the buffered input also closes the gzip stream and the connection stream
                // under it. A close failure is only logged.
                try {
                    input?.close()
                } catch (e: IOException) {
                    EngineHolder.state.logger().logException(e)
                }
            }
            return bytes
        }
    }
}
