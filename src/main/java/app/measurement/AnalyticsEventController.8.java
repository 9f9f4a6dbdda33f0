/*
 * Decides when stored analytics events should be uploaded and removes conditional user properties,
 * working through an event database, preference-backed timestamps and configuration flags. Shared
 * state lives in the controller's fields: the database, the thread pool that holds the timestamp
 * preferences, the fetch state and the network receiver. scheduleUpload reads event and session
 * timestamps and computes the next upload time from flag-driven intervals and a retry backoff. It
 * then schedules a job through JobScheduler, registers for connectivity changes when offline, or
 * cancels pending work. clearConditionalUserProperty deletes a stored property inside a database
 * transaction and can dispatch an event built from it.
 */
package app.measurement;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import app.measurement.ServiceHolder;
import util.Preconditions;

/**
 * Every database, fetch-state and repository access here goes through ensureInitialized first, so
 * a component used before it is set up is caught at that call rather than failing later inside a
 * query.
 */
public final class AnalyticsEventController implements AppHost {
    public ReadRepository readRepository;
    public ArrayList pendingItems;
    public EventDatabase database;
    public boolean isInitialized;
    public FileChannel fileChannel;
    public EventSink networkReceiver;
    /**
     * Time stamp from SystemClock.elapsedRealtime(); any positive value means uploads are
     * suspended, and scheduleUpload clears it back to 0 once an hour has passed since it was set.
     */
    public long suspendedSince;
    public String currentAppId;
    public ManagedThreadPool threadPool;
    public FetchState fetchState;
    public boolean isUploading;
    public boolean isProcessing;
    public FileLock fileLock;
    public boolean isStarted;
    public ServiceBinder serviceBinder;
    public ConfigStore configStore;
    public final ServiceHolder serviceHolder = new ServiceHolder(this);
    public final AnalyticsContext context;
    public long lastActivityTime;
    public final ComponentState componentState;
    /**
     * Supplies isTimeElapsed checks in scheduleUpload, both for the session delay and for the
     * minimum gap after the last upload.
     */
    public final ReadRepository throttleRepository;
    /**
     * Consulted for isNetworkAvailable, both before scheduling a job and when the connectivity
     * receiver records its starting state.
     */
    public final ReadRepository networkRepository;
    public final EventSerializer batchQueue;
    public final HashMap appSettings;
    public final HashMap appStates;

    /** Returns the number of days since the epoch, shifted by a random per-install offset. */
    public final long computeDayIndex() {
        // The clock is only checked for null here; the time itself is read straight from
        // System.currentTimeMillis().
        getClock().getClass();
        long currentTimeMillis = System.currentTimeMillis();
        ManagedThreadPool managedThreadPool = this.threadPool;
        managedThreadPool.load();
        managedThreadPool.init();
        LongPreference longPreference = managedThreadPool.dayStamp;
        long value = longPreference.getValue();
        // Zero marks an offset that has never been stored, so it is drawn once and then persisted;
        // later calls reuse the same offset.
        if (value == 0L) {
            EventLogger eventLogger = ((AnalyticsContext) managedThreadPool.analyticsContext).eventLogger;
            AnalyticsContext.ensureLoaded(eventLogger);
            // nextInt(86400000) gives 0 to 86399999, and adding 1 keeps the stored offset between
            // 1 and one full day, so it can never be mistaken for the unset value 0.
            value = eventLogger.getRandom().nextInt(86400000) + 1L;
            longPreference.setValue(value);
        }
        // Dividing by 1000, 60, 60 and 24 divides by 86400000 ms. Example: now = 172800000 with
        // offset 43200000 gives 216000000 / 86400000 = 2, so the day boundary moves by the offset.
        return (currentTimeMillis + value) / 1000L / 60L / 60L / 24L;
    }

    public final void clearConditionalUserProperty(CacheStore cacheStore, EventRecord appRecord) {
        Bundle bundle;
        Event event2;
        Preconditions.checkNotNull(cacheStore);
        Preconditions.checkNotEmpty(cacheStore.name);
        Preconditions.checkNotNull(cacheStore.record);
        Preconditions.checkNotEmpty(cacheStore.record.appInstanceId);
        getTaskExecutor().init();
        checkInitialized();
        // Records without an app identity are ignored entirely, with no database work and no
        // event.
        if (!hasAppIdentity(appRecord)) {
            return;
        }
        // Only records with this flag set get the database removal; the others just go through
        // prepareRecord below.
        if (appRecord.isRealtime) {
            EventDatabase eventDatabase = this.database;
            ensureInitialized(eventDatabase);
            // Deleting the property, deleting its events and dispatching the replacement event all
            // happen inside one transaction.
            eventDatabase.beginTransaction();
            try {
                prepareRecord(appRecord);
                String str = cacheStore.name;
                Preconditions.checkNotNull(str);
                EventDatabase eventDatabase2 = this.database;
                ensureInitialized(eventDatabase2);
                CacheStore queryCacheStore = eventDatabase2.queryCacheStore(str, cacheStore.record.appInstanceId);
                AnalyticsContext analyticsContext = this.context;
                // A missing property is only logged as a warning; the transaction is still marked
                // successful and committed.
                if (queryCacheStore == null) {
                    getLogger().warnGate.logValues(ScreenLogger.wrapLogValue(cacheStore.name), analyticsContext.formatter.formatName(cacheStore.record.appInstanceId), "Conditional user property doesn't exist");
                } else {
                    getLogger().debugGate.logValues(cacheStore.name, analyticsContext.formatter.formatName(cacheStore.record.appInstanceId), "Removing conditional user property");
                    EventDatabase eventDatabase4 = this.database;
                    ensureInitialized(eventDatabase4);
                    eventDatabase4.deleteCacheStore(str, cacheStore.record.appInstanceId);
                    // When the stored property was triggered, its stored events are removed as
                    // well, keyed by the same name and app instance id.
                    if (queryCacheStore.isTriggered) {
                        EventDatabase eventDatabase5 = this.database;
                        ensureInitialized(eventDatabase5);
                        eventDatabase5.deleteEventsFor(str, cacheStore.record.appInstanceId);
                    }
                    Event event3 = cacheStore.event;
                    if (event3 != null) {
                        EventParams eventParams = event3.params;
                        if (eventParams != null) {
                            bundle = eventParams.toBundle();
                        } else {
                            bundle = null;
                        }
                        EventLogger eventLogger = getEventLogger();
                        String str2 = event3.name;
                        // The new event reuses the timestamp of the stored property, not the
                        // current time.
                        event2 = eventLogger.buildEvent(str2, bundle, queryCacheStore.timestamp, event3.withTimestamp, true);
                        Preconditions.checkNotNull(event2);
                        dispatchEvent(event2, appRecord);
                    }
                }
                EventDatabase eventDatabase6 = this.database;
                ensureInitialized(eventDatabase6);
                eventDatabase6.setTransactionSuccessful();
            } catch (Throwable th) {
                EventDatabase eventDatabase8 = this.database;
                ensureInitialized(eventDatabase8);
                eventDatabase8.endTransaction();
                throw th;
            }
            EventDatabase eventDatabase7 = this.database;
            ensureInitialized(eventDatabase7);
            eventDatabase7.endTransaction();
            return;
        }
        prepareRecord(appRecord);
    }

    public final void scheduleUpload() {
        getTaskExecutor().init();
        checkInitialized();
        if (suspendedSince > 0L) {
            getClock().getClass();
            // Suspension lasts one hour. Example: suspended 20 minutes ago gives 3600000 - 1200000
            // = 2400000 ms left, so the receiver is cancelled, the fetch state released and
            // nothing is scheduled.
            long remaining = 3600000L - Math.abs(SystemClock.elapsedRealtime() - suspendedSince);
            if (remaining > 0L) {
                ScreenLogger suspendLogger = getLogger();
                Long remainingValue = remaining;
                suspendLogger.noticeGate.logValue(remainingValue, "Upload has been suspended. Will update scheduling later in approximately ms");
                getNetworkReceiver().cancel();
                FetchState fetchState1 = fetchState;
                ensureInitialized(fetchState1);
                fetchState1.release();
                return;
            }
            suspendedSince = 0L;
        }
        ScreenLogger logger;
        String message;
        // Scheduling needs both a ready context and at least one stored event; otherwise the
        // method falls through to the final else, which cancels the receiver.
        if (context.isReady() && hasStoredEvents()) {
            getClock().getClass();
            long currentTimeMillis = System.currentTimeMillis();
            getAnalyticsPipeline();
            long baseInterval = Math.max(0L, ((Long) Flags.uploadInterval.get(null)).longValue());
            EventDatabase database1 = database;
            ensureInitialized(database1);
            int realtime;
            // Realtime mode is on when either raw_events or queue holds a row flagged as realtime.
            if (database1.queryLong("select count(1) > 0 from raw_events where realtime = 1", null) == 0L) {
                EventDatabase database2 = database;
                ensureInitialized(database2);
                if (database2.queryLong("select count(1) > 0 from queue where has_realtime = 1", null) == 0L) {
                    realtime = 0;
                } else {
                    realtime = 1;
                }
            } else {
                realtime = 1;
            }
            ConfigFlag delayFlag;
            if (realtime != 0) {
                String debugApp = getAnalyticsPipeline().getMetadataString("debug.firebase.analytics.app");
                // A debug app named in the metadata, other than the ".none." marker, selects the
                // debug realtime delay; plain realtime uses the realtime delay, and everything
                // else the default delay.
                if (!TextUtils.isEmpty(debugApp) && !".none.".equals(debugApp)) {
                    getAnalyticsPipeline();
                    delayFlag = Flags.debugRealtimeDelay;
                } else {
                    getAnalyticsPipeline();
                    delayFlag = Flags.realtimeDelay;
                }
            } else {
                getAnalyticsPipeline();
                delayFlag = Flags.defaultDelay;
            }
            long delay = Math.max(0L, ((Long) delayFlag.get(null)).longValue());
            long lastSessionTime = threadPool.lastSessionTime.getValue();
            long lastSessionEndTime = threadPool.lastSessionEndTime.getValue();
            EventDatabase database2 = database;
            ensureInitialized(database2);
            // Missing rows in either table fall back to 0, so lastEventTime is 0 only when neither
            // table has a timestamp, and then nextUpload stays 0.
            long lastQueueTime = database2.queryLongOrDefault("select max(bundle_end_timestamp) from queue", null, 0L);
            EventDatabase database3 = database;
            ensureInitialized(database3);
            long lastEventTime = Math.max(lastQueueTime, database3.queryLongOrDefault("select max(timestamp) from raw_events", null, 0L));
            ReadRepository throttle = throttleRepository;
            long nextUpload = 0L;
            if (lastEventTime != 0L) {
                // Subtracting the absolute distance keeps past timestamps unchanged and mirrors
                // future ones into the past. Example: now = 1000 and a stored 1200 give 800, so a
                // clock skew cannot push the schedule forward.
                long eventAge = currentTimeMillis - Math.abs(lastEventTime - currentTimeMillis);
                long sessionAge = currentTimeMillis - Math.abs(lastSessionTime - currentTimeMillis);
                long sessionEndAge = currentTimeMillis - Math.abs(lastSessionEndTime - currentTimeMillis);
                nextUpload = eventAge + baseInterval;
                long latestSession = Math.max(sessionAge, sessionEndAge);
                if (realtime != 0 && latestSession > 0L) {
                    // In realtime mode the earlier of the last event and the latest session time,
                    // plus the realtime delay, replaces the base interval.
                    nextUpload = Math.min(eventAge, latestSession) + delay;
                }
                ensureInitialized(throttle);
                if (!throttle.isTimeElapsed(latestSession, delay)) {
                    // While the delay since the latest session has not passed, the upload is
                    // pushed to exactly that session time plus the delay.
                    nextUpload = latestSession + delay;
                }
                if (sessionEndAge != 0L && sessionEndAge >= eventAge) {
                    // Exponential backoff after a failed upload; gives up after the configured retries.
                    int attempt = 0;
                    // Example: backoff 1000, nextUpload 5000 and sessionEndAge 8000 give 6000 and
                    // then 8000, both not past 8000, and then 12000, which ends the loop at
                    // attempt 2. The retry count is capped at 20 so the shift stays small, and a
                    // limit of 0 sets nextUpload to 0 at once.
                    while (true) {
                        getAnalyticsPipeline();
                        if (attempt >= Math.min(20, Math.max(0, ((Integer) Flags.maxRetryAttempts.get(null)).intValue()))) {
                            nextUpload = 0L;
                            break;
                        }
                        getAnalyticsPipeline();
                        nextUpload += Math.max(0L, ((Long) Flags.retryBackoffMs.get(null)).longValue()) * (1L << attempt);
                        if (nextUpload > sessionEndAge) {
                            break;
                        }
                        attempt++;
                    }
                }
            }
            if (nextUpload != 0L) {
                ReadRepository network = networkRepository;
                ensureInitialized(network);
                if (network.isNetworkAvailable()) {
                    long lastUploadTime = threadPool.lastUploadTime.getValue();
                    getAnalyticsPipeline();
                    long delayWindow = Math.max(0L, ((Long) Flags.delayWindowMs.get(null)).longValue());
                    ensureInitialized(throttle);
                    // If the minimum gap after the last upload has not yet passed, the upload
                    // waits at least until lastUploadTime plus that window.
                    long uploadTime = !throttle.isTimeElapsed(lastUploadTime, delayWindow) ? Math.max(nextUpload, lastUploadTime + delayWindow) : nextUpload;
                    getNetworkReceiver().cancel();
                    getClock().getClass();
                    long uploadDelay = uploadTime - System.currentTimeMillis();
                    // A time already reached is replaced by the flag's short upload delay, and the
                    // session preference is stamped with now, which feeds later runs through
                    // sessionAge.
                    if (uploadDelay <= 0L) {
                        getAnalyticsPipeline();
                        uploadDelay = Math.max(0L, ((Long) Flags.uploadDelayMs.get(null)).longValue());
                        LongPreference sessionPreference = threadPool.lastSessionTime;
                        getClock().getClass();
                        sessionPreference.setValue(System.currentTimeMillis());
                    }
                    ScreenLogger scheduleLogger = getLogger();
                    Long delayValue = uploadDelay;
                    scheduleLogger.noticeGate.logValue(delayValue, "Upload scheduled in approximately ms");
                    FetchState fetchState1 = fetchState;
                    ensureInitialized(fetchState1);
                    fetchState1.acquire();
                    AnalyticsContext analyticsContext = (AnalyticsContext) fetchState1.analyticsContext;
                    analyticsContext.getClass();
                    Context appContext = analyticsContext.context;
                    // The receiver and service checks only log; scheduling goes ahead either way.
                    boolean receiverEnabled = EventLogger.isReceiverEnabled(appContext);
                    ScreenLogger contextLogger = analyticsContext.logger;
                    if (!receiverEnabled) {
                        AnalyticsContext.ensureLoggerReady(contextLogger);
                        contextLogger.debugGate.log("Receiver not registered/enabled");
                    }
                    if (!EventLogger.isServiceEnabled(appContext)) {
                        AnalyticsContext.ensureLoggerReady(contextLogger);
                        contextLogger.debugGate.log("Service not registered/enabled");
                    }
                    fetchState1.release();
                    AnalyticsContext.ensureLoggerReady(contextLogger);
                    Long scheduledValue = uploadDelay;
                    contextLogger.noticeGate.logValue(scheduledValue, "Scheduling upload, millis");
                    analyticsContext.clock.getClass();
                    SystemClock.elapsedRealtime();
                    // A short delay also schedules the in-process delayed runnable, but only when
                    // it is not already pending (scheduledAt of 0).
                    if (uploadDelay < Math.max(0L, ((Long) Flags.delayedRunnableThreshold.get(null)).longValue())
                            && fetchState1.getDelayedRunnable().scheduledAt == 0L) {
                        fetchState1.getDelayedRunnable().schedule(uploadDelay);
                    }
                    ComponentName name = new ComponentName(appContext,
                            "com.google.android.gms.measurement.AppMeasurementJobService");
                    int jobId = fetchState1.getJobId();
                    PersistableBundle bundle = new PersistableBundle();
                    bundle.putString("action", "com.google.android.gms.measurement.UPLOAD");
                    // The deadline is twice the minimum latency. Example: uploadDelay 30000 ms
                    // gives a window of 30000 to 60000 ms.
                    JobInfo info = new JobInfo.Builder(jobId, name).setMinimumLatency(uploadDelay)
                            .setOverrideDeadline(uploadDelay + uploadDelay).setExtras(bundle).build();
                    Method initialScheduleMethod = com.google.android.gms.internal.measurement.nihonn_2.liyuu;
                    JobScheduler systemService = (JobScheduler) appContext.getSystemService("jobscheduler");
                    systemService.getClass();
                    Method scheduleAsPackage = com.google.android.gms.internal.measurement.nihonn_2.liyuu;
                    // The reflective path is used only when the method held in liyuu is present
                    // and the app holds UPDATE_DEVICE_STATS (checkSelfPermission returns 0 for
                    // granted).
                    if (scheduleAsPackage != null && appContext.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS") == 0) {
                        Method myUserId = com.google.android.gms.internal.measurement.nihonn_2.tamako;
                        int userId;
                        // The user id comes from the method held in tamako; a missing method, a
                        // null result or an invocation failure all fall back to user 0.
                        if (myUserId != null) {
                            try {
                                Integer integer = (Integer) myUserId.invoke(UserHandle.class, null);
                                if (integer != null) {
                                    userId = integer;
                                } else {
                                    userId = 0;
                                }
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                if (Log.isLoggable("JobSchedulerCompat", 6)) {
                                    Log.e("JobSchedulerCompat", "myUserId invocation illegal", e);
                                }
                                userId = 0;
                            }
                        } else {
                            userId = 0;
                        }
                        try {
                            Integer result = (Integer) scheduleAsPackage.invoke(systemService, info, "com.google.android.gms",
                                    userId, "UploadAlarm");
                            // A successful reflective call returns here; a failed one is logged
                            // and falls through to the plain JobScheduler.schedule call below.
                            return;
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            Log.e("UploadAlarm", "error calling scheduleAsPackage", e);
                        }
                    }
                    systemService.schedule(info);
                    return;
                }
                getLogger().noticeGate.log("No network");
                EventSink receiver = getNetworkReceiver();
                AnalyticsEventController controller = receiver.controller;
                controller.checkInitialized();
                controller.getTaskExecutor().init();
                // The registered flag keeps the receiver from being registered twice across
                // repeated calls while offline; the current connectivity is stored as its starting
                // state.
                if (!receiver.registered) {
                    controller.context.context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    ReadRepository controllerNetwork = controller.networkRepository;
                    ensureInitialized(controllerNetwork);
                    receiver.connected = controllerNetwork.isNetworkAvailable();
                    ScreenLogger receiverLogger = controller.getLogger();
                    Boolean connected = receiver.connected;
                    receiverLogger.noticeGate.logValue(connected, "Registering connectivity change receiver. Network connected");
                    receiver.registered = true;
                }
            } else {
                logger = getLogger();
                message = "Next upload time is 0";
                logger.noticeGate.log(message);
                getNetworkReceiver().cancel();
            }
        } else {
            logger = getLogger();
            message = "Nothing to upload or uploading impossible";
            logger.noticeGate.log(message);
            getNetworkReceiver().cancel();
        }
        // Every path that does not return early ends here, releasing the fetch state acquired
        // elsewhere.
        FetchState fetchState1 = fetchState;
        ensureInitialized(fetchState1);
        fetchState1.release();
    }

    @Override
    public final Context getContext() {
        // Hands out the Android context held by the shared analytics context, which is the same
        // context used to register the receiver and get the job scheduler.
        return this.context.context;
    }
}
