package common

import app.measurement.AdIdProvider
import app.measurement.AnalyticsContext
import app.measurement.AnalyticsEventController
import analytics.AnalyticsReceiver
import app.measurement.BackgroundEvent
import app.measurement.BackgroundHandler
import app.measurement.BootstrapArgs
import app.measurement.ConfigLoader
import app.measurement.EventSink
import analytics.FeatureFlags
import app.measurement.FetchState
import app.measurement.HashEngine
import analytics.UploadStore

import app.downgrade.OaidFetcher
import app.downgrade.OpenUdidCleaner
import device.PathUtils
import device.ReportEngine

import android.app.Activity
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.yurupa_2

import callbacks.Callback
import callbacks.CallbackHolder

import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.u3
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.dratedor.oversea.comic.ui.read.CatalogDialog

import concurrent.Job
import concurrent.JobRunner

import diagnostics.JobLogs

import download.DownloadException
import download.DownloadTask

import functions.Action

import helpers.CloseableUtils
import helpers.DeferredAction

import logging.DefaultLogger

import java.io.File
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import com.lxj.xpopup.core.PopupDelegate

import sqlitehelper.OpenHelper

import states.StateFactory

import support.SqlQuery

import app.headers.ActivityTask

import threads.ThreadMarker

import tracking.ActivityViewTracker

import transition.BoundsTransition
import transition.FadeTransition
import transition.TransitionGroup
import transition.TransitionScheduler

import vendor.VendorResult

import views.ViewUtils

import wakelock.WakeLockWrapper

import oaid.OaidModel
import com.google.android.gms.common.internal.Preconditions

/**
 * Runnable that performs one of several tasks on [target], chosen by [kind].
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any): Runnable {
    /**
     * Fixes kind 10 with the sink as target.
     */
    constructor(eventSink: EventSink, flag: Boolean) : this(10, eventSink){
    }
    /**
     * Fixes kind 12 with the controller as target.
     */
    constructor(controller: AnalyticsEventController, args: BootstrapArgs) : this(12, controller){
    }
    /**
     * Each branch casts target to its own type, so a target that does not match its kind throws
     * ClassCastException. Any kind not listed, including negatives, falls through to the
     * CatalogDialog branch.
     */
    override fun run() {
        when( this.kind ) {

            0 -> {
                val controller = this.target as StatusController
                // Progress and pending are reset before the default status is posted and
                // delivered, so listeners never see old values with it.
                controller.state.progress = 0
                controller.state.pending = null
                val queue = controller.state.queue
                val status = Statuses.DEFAULT
                queue.post(StateFactory.create(24, 6, status))
                controller.onStatus(status)
            }

            1 -> {
                ((this.target as ThreadMarker).marker as ThreadLocal<Any?>).set(true)
            }

            2 -> {
                (this.target as AttachPopupView).meihaku()
            }

            3 -> {
                val popupView = (this.target as PopupDelegate).delegate as BasePopupView
                // Position, attach and bubble popups are left in place. Every other popup is slid
                // back to translationY 0 over 100 ms.
                if(popupView !is PositionPopupView && popupView !is AttachPopupView && popupView !is BubbleAttachPopupView ) {
                    if (popupView is FullScreenPopupView) {
                        // A full-screen popup whose content view has transient state is not
                        // animated.
                        if (popupView.getPopupContentView().hasTransientState())
                            return
                    }
                    popupView.getPopupContentView().animate().translationY(0f).setInterpolator(
                        LinearInterpolator()
                    ).setDuration(100).start()
                }
            }

            4 -> {
                val bubbleView = this.target as BubbleAttachPopupView
                bubbleView.meihaku()
            }

            5 -> {
                PositionPopupView.rushiya
                if ((this.target as PositionPopupView).kaori != null) {
                    throw NullPointerException()
                }
            }

            6 -> {
                val action = this.target as Action
                action.invoke()
            }

            7 -> {
                val loadingView = this.target as LoadingPopupView
                // The bounds and fade transition runs only when d is false. The visibility changes
                // below apply either way.
                if (!loadingView.d) {
                    val builder: TransitionGroup = TransitionGroup()
                    builder.setDuration(loadingView.getAnimationDuration().toLong())
                    builder.add(BoundsTransition())
                    builder.add(FadeTransition())

                    TransitionScheduler.beginDelayed(loadingView.rushiya, builder)
                }


                // An empty or null e hides the label instead of showing blank text.
                if(TextUtils.isEmpty(loadingView.e)) {
                    ViewUtils.setVisible(loadingView.a, false)
                }else{
                    ViewUtils.setVisible(loadingView.a, true)
                    loadingView.a?.let { it.setText(loadingView.e) }
                }
                // realize == 1 shows c and hides b. Any other value shows b and hides c.
                if (loadingView.realize == 1) {
                    ViewUtils.setVisible(loadingView.b, false)
                    ViewUtils.setVisible(loadingView.c, true)
                } else {
                    ViewUtils.setVisible(loadingView.b, true)
                    ViewUtils.setVisible(loadingView.c, false)
                }

            }


            8 -> {
                val shadowView = this.target as PartShadowPopupView
                shadowView.kaori!!
                throw  IllegalArgumentException("atView() must be called before show()！")
            }

            // Drains the runner until nextJob() returns null. Each job is taken under the runner's
            // monitor, so two workers can never pick the same job, but the job itself runs outside
            // the lock.
            9 -> {
                while (true) {
                    val runner = this.target as JobRunner
                    val job : Job
                    synchronized(runner) {
                        job = runner.nextJob() ?: return
                    }
                    val queue = job.queue!!
                    val jobRunner = this.target as JobRunner
                    val isLoggingEnabled = JobRunner.logger.isLoggable(Level.FINE)
                    val startTime: Long
                    if (isLoggingEnabled) {
                        startTime = System.nanoTime()
                        JobLogs.log(job, queue,"starting")
                    } else {
                        // startTime is read only when FINE logging is on, so -1 is never used in a
                        // duration.
                        startTime = -1L
                    }
                    try {
                        JobRunner.runJob(jobRunner, job)
                    } catch (e: Throwable) {
                        // A failing job must not stop the rest of the queue. This runnable is
                        // handed back to the executor so the remaining jobs keep draining on
                        // another run, and then the original throwable propagates.
                        try {
                            (jobRunner.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (isLoggingEnabled) {
                                JobLogs.log(job, queue, "failed a run in " + JobLogs.formatDuration(System.nanoTime() - startTime))
                            }
                        }
                    }
                    if (isLoggingEnabled) {
                        JobLogs.log(job, queue, "finished run in " + JobLogs.formatDuration(System.nanoTime() - startTime))
                    }
                }
            }

            10 -> {
                val eventSink = this.target as EventSink
                eventSink.controller.runPendingWork()
            }

            11 -> {
                // Handles the app going to the background. The handler's thread is checked before
                // any state changes.
                val event = this.target as BackgroundEvent
                val queue = event.queue
                (queue.handler as BackgroundHandler).verifyThread()
                val handler = queue.handler as BackgroundHandler
                val logger = (handler.context as AnalyticsContext).logger
                AnalyticsContext.checkLogger(logger)
                logger.verbose.log("Application going to the background")
                val context = handler.context as AnalyticsContext
                val preferences = context.preferences
                AnalyticsContext.checkPreferences(preferences)
                // The backgrounded flag is persisted before the in-memory flag is set.
                preferences.backgrounded.set(true)
                handler.verifyThread()
                handler.inBackground = true
                // While the config is disabled, the delayed task is left running and no engagement
                // is logged.
                if (!context.config.isDisabled()) {
                    val sessionManager = handler.sessionManager
                    sessionManager.delayedTask.cancel()
                    sessionManager.logEngagement(event.elapsedRealtime, false, false)
                }
                (t3_2.misuzu.kaori.liyuu() as u3)
                val logTimestamp = context.config.isEnabled(null, FeatureFlags.backgroundTimestamp)
                val timestamp = event.timestamp
                // Depending on the flag, the timestamp is either only written to the debug log or
                // recorded as an "_ab" event with origin "auto".
                if (logTimestamp) {
                    val debugLogger = context.logger
                    AnalyticsContext.checkLogger(debugLogger)
                    debugLogger.debug.logValue(timestamp, "Application backgrounded at: timestamp_millis")
                } else {
                    val eventLogger = context.eventLogger
                    AnalyticsContext.checkEventLogger(eventLogger)
                    eventLogger.logEvent(timestamp, Bundle(), "auto", "_ab")
                }
            }

            12 -> {
                // Wires up the components in a fixed order. Each one is initialized before it is
                // stored on the controller.
                val controller = this.target as AnalyticsEventController
                controller.scheduler().checkOnWorkerThread()
                controller.configLoader = ConfigLoader(controller)
                val receiver = AnalyticsReceiver(controller)
                receiver.initialize()
                controller.receiver = receiver
                val configAccess = controller.configAccess()
                val remoteConfig = controller.remoteConfig
                Preconditions.checkNotNull(remoteConfig)
                configAccess.remoteConfig = remoteConfig
                val adIdProvider = AdIdProvider(controller)
                adIdProvider.initialize()
                controller.adIdProvider = adIdProvider
                val uploadStore = UploadStore(controller)
                uploadStore.initialize()
                controller.uploadStore = uploadStore
                val hashEngine = HashEngine(controller, 1)
                hashEngine.initialize()
                controller.hashEngine = hashEngine
                val fetchState = FetchState(controller)
                fetchState.initialize()
                controller.fetchState = fetchState
                controller.eventSink = EventSink(controller)
                // A count mismatch is logged only. The controller is still marked initialized and
                // started.
                if (controller.initializedComponents != controller.expectedComponents) {
                    controller.logger().error.logValues(
                        controller.initializedComponents,
                        controller.expectedComponents,
                        "Not all upload components initialized"
                    )
                }
                controller.initialized = true
                controller.scheduler().checkOnWorkerThread()
                val startedReceiver = controller.receiver
                AnalyticsEventController.checkInitialized(startedReceiver)
                startedReceiver.startUp()
                // The first-run time is set only while it is still 0, so later starts keep the
                // original value.
                if (controller.adIdProvider.firstRunTime.get() == 0L) {
                    val firstRunTime = controller.adIdProvider.firstRunTime
                    controller.clock()
                    firstRunTime.set(System.currentTimeMillis())
                }
                // Runs last, so queued work sees a fully started controller.
                controller.runPendingWork()
            }

            13 -> {
                val wakeLock = this.target as WakeLockWrapper
                // Timeout path. Expired holds are released first. If the lock is still held,
                // setting count to 1 makes the single release() drop it completely.
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag}" + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.releaseExpired()
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1
                            wakeLock.release()
                        }
                    }
                }
            }

            14 -> {
                val holder = this.target as CallbackHolder
                synchronized(holder.lock) {
                    // The callback is read and notified under the holder's lock. A null callback
                    // is skipped.
                    val callback = (this.target as CallbackHolder).callback as Callback?
                    callback?.notifyCallback()
                }
            }

            15 -> {
                val engine = this.target as ReportEngine
                // The config is read only while "getConfig" is available. Without it, or when the
                // config is closed, nothing is flushed.
                val nGetConfig = !engine.isUnavailable("getConfig")
                val sGetConfig = if (nGetConfig) engine.settings.config else null
                sGetConfig?.let {
                    // The preference defaults to false, so flushing on background happens unless
                    // it is explicitly turned off.
                    if (!it.closed && !it.preferences.getBoolean("enter_background_not_send", false)) {
                        (this.target as ReportEngine).flush()
                    }
                }
            }



            16 -> {
                // Loads the stored record and validates under oaidFetcher.lock, so concurrent runs
                // never interleave their reads and writes of the stored value.
                val oaidFetcher = this.target as OaidFetcher
                val fboKey = oaidFetcher.store
                val lock = oaidFetcher.lock
                (DefaultLogger.getInstance() as DefaultLogger).log(1, null, "Oaid#initOaid", *arrayOfNulls<Any>(0))
                try {
                    lock.lock()
                    (DefaultLogger.getInstance() as DefaultLogger).log(1, null, "Oaid#initOaid exec", *arrayOfNulls<Any>(0))
                    val fetch = fboKey.load()
                    (DefaultLogger.getInstance() as DefaultLogger).log(1, null, "Oaid#initOaid fetch={}", fetch)
                    if (fetch != null) {
                        // The stored record is published first, so lastResult holds a value even
                        // if validation then yields no id.
                        OaidFetcher.lastResult = fetch.toResult()
                    }
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val context = oaidFetcher.context
                    val oaidValidator = oaidFetcher.validator
                    val oaidValidatorResult = oaidValidator?.validate(context)
                    val oaid: String?
                    val isLimitTracking: Boolean?
                    if (oaidValidatorResult != null) {
                        oaid = oaidValidatorResult.id
                        isLimitTracking = oaidValidatorResult.limitTracking
                        if (oaidValidatorResult is VendorResult) {
                            oaidFetcher.extra = oaidValidatorResult.extra
                        }
                    } else {
                        oaid = null
                        isLimitTracking = null
                    }
                    val pair = Pair<String?, Boolean?>(oaid, isLimitTracking)
                    // cost measures only the validate call, in elapsed-realtime milliseconds.
                    val cost = SystemClock.elapsedRealtime() - elapsedRealtime
                    var oaidModel0: OaidModel? = null
                    if (pair.first != null)
                    {
                        val queryTimes: Int
                        val previousRequestId: String?
                        if (fetch != null) {
                            // Query count: a stored count of 2 gives 3. With no stored record it
                            // is -1, which the next step turns into 1.
                            previousRequestId = fetch.requestId as String?
                            queryTimes = (fetch.queryCount as Int) + 1
                        } else {
                            queryTimes = -1
                            previousRequestId = null
                        }
                        // The request id from the stored record is reused when it is non-empty.
                        // Otherwise a new random UUID starts a fresh id.
                        val uuid = if (TextUtils.isEmpty(previousRequestId)) UUID.randomUUID().toString() else previousRequestId
                        val errorTimes = if (queryTimes <= 0) 1 else queryTimes
                        // The record is saved as JSON under "oaid" only when an id was obtained. A
                        // failed validation leaves the stored value untouched.
                        oaidModel0 = OaidModel(pair.first, uuid, pair.second, cost, System.currentTimeMillis(), errorTimes,
                            oaidFetcher.extra
                        )
                        (fboKey.preferences as SharedPreferences).edit().putString("oaid", oaidModel0.toJson().toString()).apply()
                    }
                    if (oaidModel0 != null) {
                        OaidFetcher.lastResult = oaidModel0.toResult()
                    }
                    (DefaultLogger.getInstance() as DefaultLogger).log(1, null, "Oaid#initOaid oaidModel={}", oaidModel0)
                } finally {
                    lock.unlock()
                    val invokable = OaidFetcher.pendingCallbacks()
                    if (invokable != null && invokable.size > 0) {
                        androidx.activity.tanaka_2.tsugeru(invokable[0])
                        // Always fails once a pending entry is present.
                        throw NullPointerException()
                    }
                }
            }

            17 -> {
                val cleaner = this.target as OpenUdidCleaner
                try {
                    // For every non-empty directory, deletes <dir>/<prefix>.dat for each of the
                    // six prefixes.
                    for (i in 0 until cleaner.directories.size) {
                        val filePrefixes = arrayOf("openudid", "clientudid", "serial_number", "sim_serial_number", "udid", "device_id")
                        for (filePrefix in filePrefixes) {
                            // Each file has its own try, so one failing delete is logged and the
                            // remaining files are still tried.
                            try {
                                val dataPath: String? = cleaner.directories[i] as String?
                                val isNotEmpty = !TextUtils.isEmpty(dataPath)
                                if (!isNotEmpty) {
                                    continue
                                }
                                val filePath = PathUtils.pathBuilder(dataPath)
                                    .append(File.separator)
                                    .append(filePrefix)
                                    .append(".dat")
                                    .toString()
                                val file = File(filePath)
                                if (file.exists()) file.delete()
                            } catch (e: Exception) {
                                (DefaultLogger.getInstance() as DefaultLogger).logError(null, "DeprecatedFileCleaner execute failed", e, *arrayOfNulls<Any>(0))
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            18 -> {
                val task = this.target as ActivityTask
                val activity = (task.tracker as ActivityViewTracker).activityHolder.activityRef.get() as Activity?
                activity?.let {
                    val tracker = task.tracker as ActivityViewTracker
                    try {
                        val collection = tracker.activityViews.get(activity) as WeakHashMap<*, *>?
                        collection?.let {
                            val iterator = it.entries.iterator()
                            if (iterator.hasNext()) {
                                val entry = iterator.next()
                                val view: View = entry.key as View
                                androidx.activity.tanaka_2.tsugeru(entry.value)
                                // Always fails once an entry is present.
                                throw NullPointerException()
                            }
                        }
                    } catch (e: Throwable) {
                        tracker.settings.logger.log(7, "Run task failed", e)
                    }
                }
            }

            19 -> {
                runTransfer()
            }

            20 -> {
                val activity = this.target as androidx.activity.mio_2
                try {
                    androidx.activity.mio_2.weldenor(activity)
                } catch (e: IllegalStateException) {
                    // Only this exact message is ignored. Any other IllegalStateException is
                    // rethrown.
                    if(TextUtils.equals("Can not perform this action after onSaveInstanceState", e.message)){
                    }else{
                        throw e
                    }
                }
            }

            21 -> {
                val animation = this.target as androidx.fragment.app.tanaka_2
                animation.tamako.endViewTransition(animation.kazuya)
                animation.mochizou.weldenor()
            }


            22 -> {
                val dialogFragment = this.target as androidx.fragment.app.sakura_2
                dialogFragment.F.onDismiss(dialogFragment.N)

            }
            23 -> {
                val fragmentManager = this.target as androidx.fragment.app.a_2
                fragmentManager.meihaku(true)

            }
            24 -> {
                val liveData = this.target as yurupa_2
                var pending: Any?
                synchronized(liveData.liyuu) {
                    pending = liveData.midori
                    liveData.midori = yurupa_2.yuu
                }
                (this.target as yurupa_2).mio(pending)
            }
            25 -> {
                this.refreshInvalidations()
            }
            26 -> {
                val pager = this.target as androidx.viewpager.widget.sakura_2
                // The scroll state is set back to 0 before the pages are populated again.
                pager.setScrollState(0)
                pager.populate()
            }
            27 -> {
                val v = this.target as android.view.View
                (v.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)

            }

            28 -> {
                val action = this.target as DeferredAction
                action.perform()
            }

            else -> {

                val dialog = this.target as CatalogDialog
                dialog.helper?.invoke()
            }
        }
    }


    /**
     * Resumes a download from what is already written. The input is seeked to the output's current
     * position, so a file with 4096 bytes written continues reading at byte 4096.
     */
    private fun runTransfer() {
        var total: Long = -1
        var current: Long = 0
        val task = target as DownloadTask
        try {
            current = task.output.position()
            task.input.seek(current)
            total = task.input.length()

            val buffer = ByteArray(8192)
            while (true) {
                val size = task.input.read(buffer)
                if (size != -1) {
                    // The cancel and interrupt check and the write share task.lock. A cancel taken
                    // under that lock therefore never lands halfway through a write.
                    val stopped = synchronized(task.lock) {
                        if (
                            Thread.currentThread().isInterrupted ||
                            task.canceled
                        ) {
                            true
                        } else {
                            task.output.write(size, buffer)
                            false
                        }
                    }
                    if (stopped) break

                    // Progress counts only bytes actually written. After a read of 8192 bytes at
                    // 4096, onProgress gets 12288 and the total.
                    current += size.toLong()
                    task.onProgress(current, total)
                } else {
                    // The output is completed only if the run was not stopped and its length
                    // equals the input's length. A short output stays incomplete.
                    synchronized(task.lock) {
                        if (
                            !Thread.currentThread().isInterrupted &&
                            !(task.canceled) &&
                            task.output.position() == task.input.length()
                        ) {
                            task.output.complete()
                        }
                    }
                    task.percent = 100
                    task.onPercent(task.percent)
                    break
                }
            }
        }  catch (e: Throwable) {
            // Any throwable ends the transfer without being rethrown. Only the failure counter
            // records it.
            task.failures.incrementAndGet()
            val isDownloadError = e is DownloadException
        } finally {
            task.closeStreams()
            task.onProgress(current, total)
        }

    }

    /**
     * Reads and clears the invalidation log, then tells the observers which table ids changed.
     */
    private fun refreshInvalidations() {
        val tracker = this.target as androidx.room.weldenor_2
        val closeLock = tracker.liyuu.`getCloseLock$room_runtime_release`()
        // The close lock is held while the log is read, so the database cannot be closed in the
        // middle of the refresh.
        closeLock.lock()
        val tablesToRefresh = try {
            val tablesToRefresh = run {
                when {
                    !tracker.liyuu() -> return
                    // compareAndSet consumes the pending flag, so one raised flag yields at most
                    // one refresh. When the flag is not set, nothing is queried.
                    !tracker.midori.compareAndSet(true, false) -> return
                    tracker.liyuu.inTransaction() -> return
                }
                val supportDatabase = (tracker.liyuu.getOpenHelper() as OpenHelper).writableDatabase()
                // A non-exclusive transaction lets the log be read and its update applied as one
                // unit. If collecting throws, endTransaction without success rolls it back.
                supportDatabase.beginTransactionNonExclusive()
                try {
                    val tablesToRefresh: Set<Int> =
                         collectInvalidatedTableIds()
                    supportDatabase.setTransactionSuccessful()
                    tablesToRefresh
                } finally {
                    supportDatabase.endTransaction()
                }
            }
            tablesToRefresh
        } catch (closedException: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", closedException)
            return
        } catch (exception: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
            return
        } finally {
            closeLock.unlock()
        }

        // Observers are notified after the close lock is released, while holding the observer
        // map's monitor. When no ids were read, nobody is notified.
        if (!tablesToRefresh.isEmpty()) {
            val observers = tracker.mio
            synchronized(observers) {
                for (entry in tracker.mio) {
                    ((entry as Map.Entry<*, *>).value as androidx.room.kana_2).liyuu(tablesToRefresh)
                }
            }
        }
    }

    /**
     * Returns the ids from the first column of every log row marked invalidated = 1.
     */
    fun collectInvalidatedTableIds(): Set<Int> {
        val tracker = this.target as androidx.room.weldenor_2
        val tableIds = buildSet<Int> {
            val cursor = tracker.liyuu.query(
                SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 15),
                null
            ) as Cursor
            try {
                while (cursor.moveToNext()) {
                    val tableId = cursor.getInt(0)
                    add(tableId)
                }
            } catch (e: Throwable) {
                // The cursor is closed on both the error path and the normal path.
                CloseableUtils.closeFinally(cursor, e)
                throw e
            }
            CloseableUtils.closeFinally(cursor, null)
        }
        // The statement runs only when at least one id was read, so an empty log causes no write.
        if (!tableIds.isEmpty()) {
            if (tracker.weldenor == null) throw IllegalStateException("Required value was null.")

            val statement = tracker.weldenor
                ?: throw IllegalArgumentException("Required value was null.")

            statement.executeUpdateDelete()
        }
        return tableIds
    }
}
